// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class gi, its lazy initialisers that app.tasks.IndexedValueProvider calls.
package com.inmobi.media;

public final class gi {
    /** Creates the SDK-internal object this lazy holds. */
    public static gi A() {
        return new gi();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static gi y() {
        return new gi();
    }

    /** Creates the SDK-internal object this lazy holds. */
    public static gi f() {
        return new gi();
    }
}
