// Stand-in for firebase-messaging's ProxyNotificationPreferences: the SharedPreferences file it keeps its proxy-notification flag in.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    public static final String PREFS_NAME = "com.google.firebase.messaging";

    private PrefsHelper() {}

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
