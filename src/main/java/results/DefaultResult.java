// Unity Ads SCAR adapter load listener (IScarLoadListener) of the posted loads; ads never fill, so it only records the outcome.
package results;

public class DefaultResult {
    public boolean loaded;
    public String error;
}
