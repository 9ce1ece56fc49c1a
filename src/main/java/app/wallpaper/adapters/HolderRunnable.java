// Runnable a DoubleWallpaperAdapter posts after a page's layout request: sets its progress bar.
package app.wallpaper.adapters;

import android.view.View;

/**
 * Kind 0 (posted for every bound page): the progress bar is hidden. Kind 1 (posted when a page's
 * thumbnails start loading): the progress bar is shown until the "_2" image is ready
 * (DispatchTask 18) or a load fails (DoubleWallpaperAdapter.onImageFailed).
 */
public final class HolderRunnable implements Runnable {
    public final WallpaperHolder holder;
    public final int kind;

    public HolderRunnable(WallpaperHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.holder.progressBar.setVisibility(this.kind == 1 ? View.VISIBLE : View.GONE);
    }
}
