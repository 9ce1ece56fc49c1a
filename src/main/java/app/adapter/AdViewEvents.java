/*
 * Static relays for view-based ad units that pass leave-application, screen presented, screen
 * dismissed and load success to an AdapterAdViewListener, one call each.
 */
package app.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdViewListener;

import java.util.Map;

public abstract class AdViewEvents {
    public static void notifyAdLeftApplication(AdapterAdViewListener adapterAdViewListener, Map map) {
        adapterAdViewListener.onAdLeftApplication();
    }

    public static void notifyAdScreenPresented(AdapterAdViewListener adapterAdViewListener, Map map) {
        adapterAdViewListener.onAdScreenPresented();
    }

    public static void notifyAdScreenDismissed(AdapterAdViewListener adapterAdViewListener, Map map) {
        adapterAdViewListener.onAdScreenDismissed();
    }

    /**
     * Unlike the other relays here, load success also hands the listener the loaded View and the
     * FrameLayout.LayoutParams supplied by the caller.
     */
    public static void notifyAdLoadSuccess(AdapterAdViewListener adapterAdViewListener, View view, FrameLayout.LayoutParams layoutParams, Map map) {
        adapterAdViewListener.onAdLoadSuccess(view, layoutParams);
    }
}
