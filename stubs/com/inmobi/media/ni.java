// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class ni, whose static callback app.clock.render.DeferredTask 4 runs. Ads never fill, so it does nothing.
package com.inmobi.media;

public final class ni {
    private ni() {}

    public static void a(oi source, Hi payload, boolean flag) {
    }
}
