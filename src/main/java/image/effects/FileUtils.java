// App file and preference helpers shared by many screens; the members their callers use.
package image.effects;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.io.File;
import java.util.Locale;
import java.util.Set;

public final class FileUtils {
    private FileUtils() {}

    /** Whether a 3D-clock theme has been chosen (PrefKeys.THEME_NAME is stored). */
    public static boolean hasThemeKey(SharedPreferences prefs) {
        return prefs.contains(PrefKeys.THEME_NAME);
    }

    /** Deletes dir with everything in it; a missing dir is fine. */
    public static void deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }

    /** Deletes everything inside dir and keeps dir itself; a missing dir is fine. */
    public static void clearDirectory(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
    }

    /** Whether the live wallpaper and the auto changer may download images (LIVEAUTODOWNLOADWALLPAPER). */
    public static boolean readAutoDownload(SharedPreferences prefs) {
        return prefs.getBoolean("LIVEAUTODOWNLOADWALLPAPER", false);
    }

    /** Counts a click on an ad (ADCLICKCOUNT). */
    public static void trackClick(SharedPreferences prefs) {
        prefs.edit().putInt("ADCLICKCOUNT", prefs.getInt("ADCLICKCOUNT", 0) + 1).apply();
    }

    /** Whether the user has bought Pro (PrefKeys.PREMIUM_USER, written by the billing check). */
    public static boolean isPremium(SharedPreferences prefs) {
        return prefs.getBoolean(PrefKeys.PREMIUM_USER, false);
    }

    /** Whether the auto changer has folders to read: at least one picked folder is stored. */
    public static boolean hasFolderAccess(SharedPreferences prefs) {
        Set<String> paths = prefs.getStringSet("LIVEWALLPAPERSELECTEDPATHNAMES", null);
        return paths != null && !paths.isEmpty();
    }

    /** The storage permissions that saving and reading wallpapers needs on this API level. */
    public static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Whether this install has been through the splash before (the terms were accepted): the splash
     * then goes on after a short wait (200 ms instead of 1000/2000 ms).
     */
    public static boolean isFastLaunch(SharedPreferences prefs) {
        return prefs.getBoolean("TERMSNPRIVACYACCEPTED", false);
    }

    /** The device's country as a lower-case ISO code: the network's, else the SIM's, else the locale's. */
    public static String getCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = null;
        if (telephony != null) {
            code = telephony.getNetworkCountryIso();
            if (code == null || code.isEmpty()) {
                code = telephony.getSimCountryIso();
            }
        }
        if (code == null || code.isEmpty()) {
            code = Locale.getDefault().getCountry();
        }
        return code.toLowerCase(Locale.ENGLISH);
    }

    /**
     * Edge-to-edge fix for a dialog window on API 35+: its content is padded by the system bars so
     * nothing lies under the navigation bar.
     */
    public static void applyWindowInsets(Window window) {
        if (window == null) {
            return;
        }
        View content = window.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(content, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, 0, bars.right, bars.bottom);
            return insets;
        });
    }

    /** A download's progress as "12.3 MB / 45.6 MB"; an unknown total (<= 0) gives only the bytes done. */
    public static String formatProgress(long currentBytes, long totalBytes) {
        String done = String.format(Locale.US, "%.1f MB", currentBytes / 1048576.0);
        return totalBytes > 0 ? done + " / " + String.format(Locale.US, "%.1f MB", totalBytes / 1048576.0) : done;
    }
}
