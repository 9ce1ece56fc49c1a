// Owner callback of DoubleWallpaperAdapter (DoubleWallpaperActivity's handler, which reloads the wallpaper list).
package app.wallpaper.adapters;

import java.util.ArrayList;

public interface AdapterListener {
    /** The owner is asked to reload its wallpapers; items is the current list, code the caller's position or reason. */
    void reload(ArrayList items, int code);
}
