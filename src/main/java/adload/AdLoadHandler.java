// Unity Ads SCAR adapter AdRequestFactory: builds the AdMob requests the ad wrappers load.
package adload;

import com.google.android.gms.ads.AdRequest;

public class AdLoadHandler {
    public AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }
}
