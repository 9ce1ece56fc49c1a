// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class x9, its lazy initialisers that app.tasks.IndexedValueProvider calls.
package com.inmobi.media;

public final class x9 {
    /** Creates the SDK-internal object this lazy holds. */
    public static x9 b() {
        return new x9();
    }
}
