// Stand-in for LevelPlay SDK internal class xa: its ad-loaded notification, which app.clock.render.DeferredTask 3 runs. Ads never fill, so it does nothing.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdInfo;

public class xa {

    public static void r(boolean loaded, LevelPlayAdInfo adInfo, xa owner) {
    }
}
