// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class z5, its lazy initialisers that app.tasks.IndexedValueProvider calls.
package com.inmobi.media;

public final class z5_2 {
    /** Creates the SDK-internal object this lazy holds. */
    public static z5_2 C() {
        return new z5_2();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static z5_2 c() {
        return new z5_2();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static z5_2 a() {
        return new z5_2();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static z5_2 D() {
        return new z5_2();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static z5_2 d() {
        return new z5_2();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static z5_2 b() {
        return new z5_2();
    }
}
