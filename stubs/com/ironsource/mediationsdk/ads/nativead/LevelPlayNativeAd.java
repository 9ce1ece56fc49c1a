// Stand-in for LevelPlay (com.unity3d.ads-mediation:mediation-sdk): LevelPlayNativeAd, whose load never fills.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    /** Whether the ad has been destroyed. */
    public boolean destroyed;

    /** The SDK's posted destroy step for ad. */
    public static void c(LevelPlayNativeAd ad) {
        ad.destroyed = true;
    }
}
