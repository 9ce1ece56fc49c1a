// The interstitial of the image preview: shown before a pending action, which goes on once the ad closes or fails to show (ImageDisplayAdRunnable; an unlock only once it closed); its listener is MultiListener 2. It is the preview's adManager.
package app.wallpapers.util;

import android.app.Activity;

import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;

import ads.AdManager;

import hd.uhd.wallpapers.best.quality.activities.preview.ImageDisplayActivity;

public final class ImageDisplayAds extends AdManager {
    public static final String AD_UNIT_ID = "YOUR_LEVELPLAY_AD_UNIT_ID";

    public final ImageDisplayActivity activity;
    public final LevelPlayInterstitialAd interstitial;
    /** The action that waits for the ad. */
    public Runnable pendingAction;

    public ImageDisplayAds(ImageDisplayActivity activity) {
        this.activity = activity;
        this.interstitial = new LevelPlayInterstitialAd(AD_UNIT_ID);
        this.interstitial.setListener(new MultiListener(this, 2));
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

    @Override
    public boolean isAdLoaded() {
        return interstitial.isAdReady();
    }

    @Override
    public void showAd(Activity activity, Runnable onDone) {
        showThen(onDone);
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
