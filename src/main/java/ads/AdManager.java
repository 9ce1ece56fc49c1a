// A screen's full-screen ad: shown before an action goes on. MainActivity's is the app's interstitial (AppLoader's),
// whose load listener it is. The ads SDK is a stand-in that never fills.
package ads;

import android.app.Activity;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

public class AdManager implements LevelPlayInterstitialAdListener {
    /** Set by the ads SDK's load listener when an ad is ready; a shown ad is used up. */
    public boolean loaded;
    /** The interstitial behind this manager (AppLoader.loadInterstitial sets it). */
    public LevelPlayInterstitialAd interstitial;
    /** Runs when the shown ad closes or fails to show. */
    public Runnable onDone;

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the loaded ad and runs onDone when it closes; with none loaded onDone runs at once. */
    public void showAd(Activity activity, Runnable onDone) {
        if (!loaded) {
            onDone.run();
            return;
        }
        loaded = false;
        this.onDone = onDone;
        interstitial.showAd(activity);
    }

    @Override
    public void onAdLoaded(LevelPlayAdInfo adInfo) {
        loaded = true;
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError error) {
        loaded = false;
    }

    @Override
    public void onAdDisplayed(LevelPlayAdInfo adInfo) {
    }

    @Override
    public void onAdClosed(LevelPlayAdInfo adInfo) {
        done();
    }

    @Override
    public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) {
        done();
    }

    /** The ad is over: the waiting action goes on, and the next ad loads. */
    private void done() {
        Runnable action = onDone;
        onDone = null;
        if (action != null) {
            action.run();
        }
        interstitial.loadAd();
    }
}
