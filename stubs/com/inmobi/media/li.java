// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class li, the posted step app.tasks.MainThreadTask calls.
package com.inmobi.media;

public final class li {
    /** Whether the step has run. */
    public boolean done;

    /** Runs the SDK-internal step for target; the stand-in only records it (no ad is ever served). */
    public static void a(li target) {
        target.done = true;
    }
}
