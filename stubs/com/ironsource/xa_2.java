// Stand-in for LevelPlay SDK internal class xa (obfuscated): its ad-loaded notification, which app.clock.render.DeferredTask 3 runs. Ads never fill, so it does nothing.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdInfo;

public class xa_2 {

    public static void r(boolean loaded, LevelPlayAdInfo adInfo, xa_2 owner) {
    }
}
