// Unity Ads SCAR adapter ScarInterstitialAdListener: holds the AdMob load callback an InterstitialAdapter loads with.
package ads.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialListener {
    /** The loaded ad, or null. */
    public InterstitialAd ad;
    /** The error of the last failed load, or null. */
    public LoadAdError lastError;

    public final InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd loadedAd) {
            ad = loadedAd;
            lastError = null;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            ad = null;
            lastError = error;
        }
    };
}
