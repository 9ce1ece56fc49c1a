// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class j9, its lazy initialisers that app.tasks.IndexedValueProvider calls.
package com.inmobi.media;

public final class j9 {
    /** Creates the SDK-internal object this lazy holds. */
    public static j9 a() {
        return new j9();
    }
}
