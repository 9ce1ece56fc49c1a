/*
 * Static relays that pass a shown ad's visibility, start, close and end events to an
 * AdapterAdInteractionListener, each calling the listener method for the same event and doing
 * nothing else.
 */
package app.adapter;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener;

import java.util.Map;

public abstract class AdInteractionEvents {
    public static void notifyAdVisible(AdapterAdInteractionListener adapterAdInteractionListener, Map map) {
        adapterAdInteractionListener.onAdVisible();
    }

    public static void notifyAdStarted(AdapterAdInteractionListener adapterAdInteractionListener, Map map) {
        adapterAdInteractionListener.onAdStarted();
    }

    /**
     * Close and end are separate calls, and neither one triggers the other here.
     */
    public static void notifyAdClosed(AdapterAdInteractionListener adapterAdInteractionListener, Map map) {
        adapterAdInteractionListener.onAdClosed();
    }

    public static void notifyAdEnded(AdapterAdInteractionListener adapterAdInteractionListener, Map map) {
        adapterAdInteractionListener.onAdEnded();
    }
}
