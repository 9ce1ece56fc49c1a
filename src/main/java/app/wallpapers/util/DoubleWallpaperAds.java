// The interstitial of the double-wallpaper screen: shown before a pending action, which goes on once the ad closes or fails to show (DoubleWallpaperAdRunnable); its listener is MultiListener 1.
package app.wallpapers.util;

import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;

import hd.uhd.wallpapers.best.quality.activities.preview.DoubleWallpaperActivity;

public final class DoubleWallpaperAds {
    public static final String AD_UNIT_ID = "YOUR_LEVELPLAY_AD_UNIT_ID";

    public final DoubleWallpaperActivity activity;
    public final LevelPlayInterstitialAd interstitial;
    /** The action that waits for the ad. */
    public Runnable pendingAction;

    public DoubleWallpaperAds(DoubleWallpaperActivity activity) {
        this.activity = activity;
        activity.ensureState();
        this.interstitial = new LevelPlayInterstitialAd(AD_UNIT_ID);
        this.interstitial.setListener(new MultiListener(this, 1));
        this.interstitial.loadAd();
    }

    /** Runs the action after the interstitial, or at once when none is ready. */
    public void showThen(Runnable action) {
        if (interstitial.isAdReady()) {
            pendingAction = action;
            interstitial.showAd(activity);
        } else {
            action.run();
        }
    }

    /** The ad is over: the waiting action goes on (unless the screen is gone). */
    public void continueAction() {
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null && !activity.isFinishing() && !activity.isDestroyed()) {
            action.run();
        }
    }
}
