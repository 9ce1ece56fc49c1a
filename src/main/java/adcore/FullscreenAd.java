// Unity Ads SCAR adapter IScarFullScreenAd: a full-screen ad wrapper (interstitial, rewarded).
package adcore;

public interface FullscreenAd {
    /** Called to show the ad; the wrappers here never hold a loaded ad, so it reports "not loaded". */
    void onLoadError();
}
