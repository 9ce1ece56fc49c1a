// Stand-in for LevelPlay SDK (com.unity3d.ads-mediation:mediation-sdk): LevelPlayInterstitialAd. Ads never fill: loadAd answers through the listener's onAdLoadFailed (on the main thread), and showAd with no ad ready reports onAdDisplayFailed.
package com.unity3d.mediation.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public class LevelPlayInterstitialAd {
    private final String adUnitId;
    private LevelPlayInterstitialAdListener listener;

    public LevelPlayInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final LevelPlayInterstitialAdListener current = listener;
        if (current == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                current.onAdLoadFailed(new LevelPlayAdError(adUnitId, LevelPlayAdError.ERROR_CODE_NO_FILL, "No fill (stand-in)")));
    }

    /**
     * Always false in this stub, whereas the SDK answers true once an ad has loaded.
     */
    public boolean isAdReady() {
        return false;
    }

    public void showAd(Activity activity) {
        showAd(activity, null);
    }

    public void showAd(Activity activity, String placementName) {
        final LevelPlayInterstitialAdListener current = listener;
        if (current == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                current.onAdDisplayFailed(new LevelPlayAdError(adUnitId, LevelPlayAdError.ERROR_CODE_NO_FILL, "No ad ready (stand-in)"), new LevelPlayAdInfo()));
    }

    /**
     * Always false in this stub, whereas the SDK answers from the placement's capping settings.
     */
    public static boolean isPlacementCapped(String placementName) {
        return false;
    }
}
