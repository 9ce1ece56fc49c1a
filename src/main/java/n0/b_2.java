// R8-named app callback: the list of a screen was reloaded (items and a code); MultiTypeHandler reloads the double-wallpaper pages on it.
// It is DoubleWallpaperAdapter's AdapterListener under its R8 name.
package n0;

public interface b_2 extends app.wallpaper.adapters.AdapterListener {
}
