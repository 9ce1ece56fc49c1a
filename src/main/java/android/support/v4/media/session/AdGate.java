// Whether the grids may show ads at all.
package android.support.v4.media.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import image.effects.FileUtils;

public final class AdGate {
    private AdGate() {}

    /** Ads only for users without Pro, and only while a network is up (an offline ad can't load). */
    public static boolean mayShowAds(Context context, SharedPreferences prefs) {
        if (prefs == null || FileUtils.isPremium(prefs)) {
            return false;
        }
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
            return info != null && info.isConnected();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
