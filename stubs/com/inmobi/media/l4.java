// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class l4, its lazy initialisers that app.tasks.IndexedValueProvider calls.
package com.inmobi.media;

public final class l4 {
    /** Creates the SDK-internal object this lazy holds. */
    public static l4 a() {
        return new l4();
    }
}
