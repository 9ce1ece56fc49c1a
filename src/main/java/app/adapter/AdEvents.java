/*
 * Static helpers that relay ad-unit lifecycle events (load success or failure, open, click, show
 * failure) to an ironSource AdapterAdListener. Each one makes a single listener call and does
 * nothing else.
 */
package app.adapter;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

import java.util.Map;

public abstract class AdEvents {
    public static void notifyAdLoadSuccess(AdapterAdListener adapterAdListener, Map map) {
        adapterAdListener.onAdLoadSuccess();
    }

    public static void notifyAdOpened(AdapterAdListener adapterAdListener, Map map) {
        adapterAdListener.onAdOpened();
    }

    public static void notifyAdClicked(AdapterAdListener adapterAdListener, Map map) {
        adapterAdListener.onAdClicked();
    }

    public static void notifyAdShowFailed(AdapterAdListener adapterAdListener, int errorCode, String str, Map map) {
        adapterAdListener.onAdShowFailed(errorCode, str);
    }

    /**
     * A load failure carries an AdapterErrorType ahead of the numeric code and message, while a
     * show failure (above) carries only the code and message.
     */
    public static void notifyAdLoadFailed(AdapterAdListener adapterAdListener, AdapterErrorType adapterErrorType, int errorCode, String str, Map map) {
        adapterAdListener.onAdLoadFailed(adapterErrorType, errorCode, str);
    }
}
