// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class y3, its lazy initialisers that app.tasks.IndexedValueProvider calls.
package com.inmobi.media;

public final class y3 {
    /** Creates the SDK-internal object this lazy holds. */
    public static y3 b() {
        return new y3();
    }
}
