// Preference helpers of the grids' ad gate: how often an interstitial may be shown.
package utils;

import android.content.SharedPreferences;

public final class PrefsUtils {
    /** When the last interstitial before a preview was shown (ms since the epoch). */
    public static final String LAST_AD_TIME = "LASTINTERSTITIALTIME";
    /** At most one interstitial per minute. */
    public static final long AD_INTERVAL_MS = 60_000L;

    private PrefsUtils() {}

    /** Whether an interstitial may be shown now: forced, or a minute after the last one. */
    public static boolean shouldShowAd(SharedPreferences prefs, boolean force) {
        return force || System.currentTimeMillis() - prefs.getLong(LAST_AD_TIME, 0L) >= AD_INTERVAL_MS;
    }

    public static void recordAdShown(SharedPreferences prefs) {
        if (prefs != null) {
            prefs.edit().putLong(LAST_AD_TIME, System.currentTimeMillis()).apply();
        }
    }
}
