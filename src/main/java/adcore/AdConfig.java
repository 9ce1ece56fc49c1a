// Unity Ads SCAR adapter ScarAdMetadata: what an ad wrapper loads, the members the ad adapters use.
package adcore;

public final class AdConfig {
    public final String adUnitId;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
