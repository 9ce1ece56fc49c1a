// Small SharedPreferences helpers.
package app.ui;

import android.content.SharedPreferences;

import java.util.List;

public final class PrefsUtils {
    private PrefsUtils() {}

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * The error for an entry that cannot be there: list's element at index, which nothing is able
     * to handle.
     */
    public static RuntimeException errorFor(List list, int index) {
        return new IllegalStateException("Unexpected entry at " + index + ": " + list.get(index));
    }
}
