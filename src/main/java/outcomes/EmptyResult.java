// Unity Ads SCAR adapter load listener (IScarLoadListener) of the posted interstitial loads; ads never fill, so it only records the outcome.
package outcomes;

public class EmptyResult {
    public boolean loaded;
    public String error;
}
