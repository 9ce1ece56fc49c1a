// One wallpaper of a server list (double wallpapers, 3D-clock gallery): its id and lock code.
package models;

public class WallpaperItem {
    public String id;
    /** Numeric text; a nonzero code marks a wallpaper locked for non-premium users. */
    public String code;

    public WallpaperItem(String id) {
        this(id, "0");
    }

    public WallpaperItem(String id, String code) {
        this.id = id;
        this.code = code;
    }
}
