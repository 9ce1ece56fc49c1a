// The app's Application.
package hd.uhd.wallpapers.best.quality.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;

import ads.AdManager;
import ads.ImpressionListener;
import hd.uhd.wallpapers.best.quality.R;
import wallpaper.app.support.EventDispatcher;

public class AppLoader extends Application {
    /** The active Pro subscription, or null (Play Billing answers unpaid). */
    public Purchase purchase;

    /** The LevelPlay app key the ads SDK is initialised with. */
    public static final String LEVELPLAY_APP_KEY = "YOUR_LEVELPLAY_APP_KEY";

    /** LevelPlay init state; the init listener is EventDispatcher. */
    public boolean isInitialized;
    public boolean isInitializing;
    /** Set by MainThreadTask 20 once the delay posted after start has passed (the app is ready to show ads). */
    public boolean ready;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** A failed init posts this 25 s later. */
    public final Runnable initRunnable = () -> initialize(this.currentActivity);
    /** The last activity that asked for ads. */
    public Activity currentActivity;
    public LevelPlayInterstitialAd interstitialAd;
    /** The grids' ad gate (MainActivity's adManager), backed by interstitialAd. */
    public final AdManager adManager = new AdManager();
    /** Reports each paid impression to the server; registered with the ads SDK before its init. */
    public ImpressionListener impressionListener;

    /** Initialises the ads SDK once; a call while init is under way or done only notes the activity. */
    public void initialize(Activity activity) {
        if (activity != null) {
            currentActivity = activity;
        }
        if (isInitialized || isInitializing) {
            return;
        }
        isInitializing = true;
        // Each paid impression is reported to the server (ServerRequest kind 1).
        if (impressionListener == null) {
            impressionListener = new ImpressionListener(this);
            LevelPlay.addImpressionDataListener(impressionListener);
        }
        // The user's choice on the terms screen (splash.ToggleListener), passed before init as the SDK asks.
        LevelPlay.setConsent(getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE).getBoolean("UNITYADSPERSONALISE", true));
        LevelPlay.init(this, new LevelPlayInitRequest.Builder(LEVELPLAY_APP_KEY).build(), new EventDispatcher(this, 0));
    }

    /** Loads the interstitial for this activity unless one is ready (force loads anyway). */
    public void loadInterstitial(Activity activity, boolean force) {
        if (activity != null) {
            currentActivity = activity;
        }
        if (interstitialAd != null && (force || !interstitialAd.isAdReady())) {
            adManager.interstitial = interstitialAd;
            interstitialAd.setListener(adManager);
            interstitialAd.loadAd();
        }
    }
}
