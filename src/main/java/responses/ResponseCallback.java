// Unity Ads SCAR adapter ScarAdBase-like load entry point (posted to the UI thread): starts a load for the given load listener.
package responses;

public interface ResponseCallback {
    void onResult(Object loadListener);
}
