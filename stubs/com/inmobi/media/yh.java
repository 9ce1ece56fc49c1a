// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class yh, its lazy initialisers that app.tasks.IndexedValueProvider calls.
package com.inmobi.media;

public final class yh {
    /** Creates the SDK-internal object this lazy holds. */
    public static yh a() {
        return new yh();
    }
}
