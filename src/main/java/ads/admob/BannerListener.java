// Unity Ads SCAR adapter ScarBannerAdListener: holds the AdMob AdListener a BannerAdapter loads with.
package ads.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerListener {
    /** True once a banner has loaded. */
    public boolean loaded;
    /** The error of the last failed load, or null. */
    public LoadAdError lastError;

    public final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            loaded = true;
            lastError = null;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            loaded = false;
            lastError = error;
        }
    };
}
