// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class q6, its lazy initialisers that app.tasks.IndexedValueProvider calls.
package com.inmobi.media;

public final class q6 {
    /** Creates the SDK-internal object this lazy holds. */
    public static q6 a() {
        return new q6();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static q6 c() {
        return new q6();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static q6 e() {
        return new q6();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static q6 b() {
        return new q6();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static q6 d() {
        return new q6();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static q6 f() {
        return new q6();
    }
}
