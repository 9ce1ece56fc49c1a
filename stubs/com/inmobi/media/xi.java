// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class xi, its lazy initialisers that app.tasks.IndexedValueProvider calls.
package com.inmobi.media;

public final class xi {
    /** Creates the SDK-internal object this lazy holds. */
    public static xi a() {
        return new xi();
    }
}
