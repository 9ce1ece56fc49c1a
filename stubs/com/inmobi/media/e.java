// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class e, its lazy initialisers that app.tasks.IndexedValueProvider calls.
package com.inmobi.media;

public final class e {
    /** Creates the SDK-internal object this lazy holds. */
    public static e a() {
        return new e();
    }
}
