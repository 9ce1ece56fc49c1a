// Unity Ads SCAR adapter ScarRewardedAdListener: holds the AdMob load callback a RewardedAdapter loads with.
package ads.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedListener {
    /** The loaded ad, or null. */
    public RewardedAd ad;
    /** The error of the last failed load, or null. */
    public LoadAdError lastError;

    public final RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd loadedAd) {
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
