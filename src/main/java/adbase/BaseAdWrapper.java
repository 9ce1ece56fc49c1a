// Unity Ads SCAR adapter ScarAdBase: base of the AdMob ad wrappers, the members they and their callers use.
package adbase;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;

import adcore.AdConfig;
import adload.AdLoadHandler;

public abstract class BaseAdWrapper {
    public final Context context;
    public final AdConfig config;
    /** Builds the requests (AdRequestFactory). */
    public final AdLoadHandler loader;
    /** Receives the wrapper's errors (IAdsErrorHandler). */
    public final IAdsErrorHandler errorHandler;
    public final int type;
    /** The AdMob listener holder; each subclass's loadAd casts it to its own listener type. */
    public Object listenerHolder;
    /** The listener of the last load started through onResult. */
    public Object loadListener;

    protected BaseAdWrapper(Context context, AdConfig config, Object loader, IAdsErrorHandler errorHandler, int type) {
        this.context = context;
        this.config = config;
        this.loader = (AdLoadHandler) loader;
        this.errorHandler = errorHandler;
        this.type = type;
    }

    public abstract void loadAd(AdRequest req);

    /** Starts a load for the given load listener with a request from the loader (ScarAdBase.loadAd(listener)). */
    public void onResult(Object loadListener) {
        this.loadListener = loadListener;
        loadAd(loader != null ? loader.buildAdRequest() : new AdRequest.Builder().build());
    }
}
