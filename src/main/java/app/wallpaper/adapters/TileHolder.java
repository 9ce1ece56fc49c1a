// Image-load callback of a grid tile: once the image is ready, app.tasks2.DispatchTask 19 hides the tile's progress bar.
package app.wallpaper.adapters;

public class TileHolder {
    public final BindingHolder holder;

    public TileHolder(BindingHolder holder) {
        this.holder = holder;
    }
}
