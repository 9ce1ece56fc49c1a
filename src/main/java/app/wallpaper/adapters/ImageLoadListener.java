// Glide RequestListener of the adapters' thumbnails; kind picks the role, owner is the holder the role updates.
package app.wallpaper.adapters;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.tasks2.DispatchTask;

/**
 * Two constructor forms. (kind, adapter, owner): kind 0 is an all-day page (CardHolder), ready
 * hides its loading view (DispatchTask 15); kind 2 is a grid tile, failure shows "LOADING\nERROR"
 * (DispatchTask 22). (DoubleWallpaperAdapter, WallpaperHolder, pairImage): pairImage 0 is the
 * "_1" image loaded on attach (ready on the selected page goes on with "_2"), 1 the "_2" image of
 * the selected page (ready starts the slide). Failures of either go to onImageFailed. Glide still
 * sets the drawable or error on the target (both callbacks return false).
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final int kind;
    public final Object adapter;
    public final Object owner;
    /** -1 for the (kind, adapter, owner) form, else 0 or 1 as passed by DoubleWallpaperAdapter. */
    public final int pairImage;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoadListener(int kind, Object adapter, Object owner) {
        this.kind = kind;
        this.adapter = adapter;
        this.owner = owner;
        this.pairImage = -1;
    }

    public ImageLoadListener(DoubleWallpaperAdapter adapter, WallpaperHolder holder, int pairImage) {
        this.kind = pairImage;
        this.adapter = adapter;
        this.owner = holder;
        this.pairImage = pairImage;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (this.pairImage >= 0) {
            DoubleWallpaperAdapter pairAdapter = (DoubleWallpaperAdapter) this.adapter;
            WallpaperHolder holder = (WallpaperHolder) this.owner;
            boolean firstImage = this.pairImage == 0;
            pairAdapter.secondaryHandler.post(() -> {
                if (pairAdapter.context != null) {
                    pairAdapter.onImageFailed(holder, firstImage);
                }
            });
        } else if (this.kind == 2) {
            this.handler.post(new DispatchTask(this, 22));
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (this.pairImage == 1) {
            // The "_2" image of a page that became selected: as ReloadRunnable's ready path, hide
            // the progress bar and start the slide, if the page is still the selected one.
            DoubleWallpaperAdapter pairAdapter = (DoubleWallpaperAdapter) this.adapter;
            WallpaperHolder holder = (WallpaperHolder) this.owner;
            pairAdapter.secondaryHandler.post(() -> {
                if (pairAdapter.context != null && pairAdapter.selectedPosition == holder.getBindingAdapterPosition()) {
                    holder.progressBar.setVisibility(View.GONE);
                    DoubleWallpaperAdapter.animateOut(pairAdapter, holder);
                }
            });
        } else if (this.pairImage == 0) {
            // The "_1" image loaded on attach. On the selected page this load replaced the one that
            // loadThumbnails started on bind (Glide keeps one request per view, and attach comes
            // after bind), so its ThumbnailListener never hears back: the "_2" image (model's pair)
            // goes on here as that listener's ready path would, LoadRunnable mode 1.
            DoubleWallpaperAdapter pairAdapter = (DoubleWallpaperAdapter) this.adapter;
            WallpaperHolder holder = (WallpaperHolder) this.owner;
            String pairUrl = String.valueOf(model).replace("_1.jpg", "_2.jpg");
            pairAdapter.secondaryHandler.post(() -> {
                if (pairAdapter.selectedPosition == holder.getBindingAdapterPosition()) {
                    new LoadRunnable(new ThumbnailListener(pairAdapter, holder, pairUrl)).run();
                }
            });
        } else if (this.pairImage < 0 && this.kind == 0) {
            this.handler.post(new DispatchTask(this, 15));
        }
        return false;
    }
}
