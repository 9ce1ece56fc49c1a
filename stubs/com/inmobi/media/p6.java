// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class p6, its lazy initialisers that app.tasks.IndexedValueProvider calls.
package com.inmobi.media;

public final class p6 {
    /** Creates the SDK-internal object this lazy holds. */
    public static p6 a() {
        return new p6();
    }
}
