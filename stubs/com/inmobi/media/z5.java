// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class z5, its lazy initialisers that app.tasks.IndexedValueProvider calls.
package com.inmobi.media;

public final class z5 {
    /** Creates the SDK-internal object this lazy holds. */
    public static z5 C() {
        return new z5();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static z5 c() {
        return new z5();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static z5 a() {
        return new z5();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static z5 D() {
        return new z5();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static z5 d() {
        return new z5();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static z5 b() {
        return new z5();
    }
}
