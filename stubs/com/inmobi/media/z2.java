// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class z2, the posted step app.tasks.MainThreadTask calls.
package com.inmobi.media;

public final class z2 {
    /** Whether the step has run. */
    public boolean done;

    /** Runs the SDK-internal step for target; the stand-in only records it (no ad is ever served). */
    public static void a(z2 target) {
        target.done = true;
    }
}
