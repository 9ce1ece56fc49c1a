// Glide listener of the live wallpaper engine's loads (kind 2): a failed load drops what is held and takes scheduleNextChange's retry path.
package app.wallpapers.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import wallpaper.LiveWallpaperEngine;

public final class ImageLoadListener implements RequestListener<Bitmap> {
    public final LiveWallpaperEngine engine;
    public final int kind;

    public ImageLoadListener(LiveWallpaperEngine engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        engine.loading = false;
        // With no bitmap loaded, scheduleNextChange retries the change with its backoff.
        engine.recycleBitmaps();
        engine.scheduleNextChange();
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
