// Live-wallpaper state shared between the settings screens and the wallpaper engine; the members their callers use.
package stats;

public final class WallpaperStats {
    /** Set when the folder settings change; the engine rescans its folders on its next load and clears it. */
    public static volatile boolean rescanPending;
    /** Whether an installed (non-preview) live wallpaper engine is running. */
    public static volatile boolean active;
    /** Failed loads in a row; LiveWallpaperEngine.scheduleNextChange backs off by it. */
    public static int retryCount;
    /** Why the last load failed: 999 = the picked folder is no longer readable ("no access"). */
    public static int errorState;

    private WallpaperStats() {}

    /** Stores the engine's error state for the settings screen (LIVEWALLPAPERERRORSTATE) after a failed load. */
    public static void updateStats(android.content.Context context, android.content.SharedPreferences prefs) {
        prefs.edit().putInt("LIVEWALLPAPERERRORSTATE", errorState).apply();
    }

    /** Tells the live wallpaper that its folder settings changed. */
    public static void refresh() {
        rescanPending = true;
    }
}
