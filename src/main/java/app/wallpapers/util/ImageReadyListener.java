// The Glide target of the live wallpaper engine (kind 2): takes the loaded image as the engine's current bitmap and hands it on to scheduleNextChange.
package app.wallpapers.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import hd.uhd.wallpapers.best.quality.service.LiveWallpaperService;
import wallpaper.LiveWallpaperEngine;

public final class ImageReadyListener extends CustomTarget<Bitmap> {
    public final LiveWallpaperEngine engine;
    public final int kind;

    public ImageReadyListener(LiveWallpaperEngine engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    /**
     * The engine recycles its bitmaps after drawing, so it gets a copy: the loaded bitmap stays
     * Glide's. The bitmap shown until now becomes the previous one, faded out by the animation.
     */
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap copy = resource.copy(resource.getConfig() != null ? resource.getConfig() : Bitmap.Config.ARGB_8888, false);
        LiveWallpaperService service = engine.service;
        Bitmap shown = engine.currentBitmap;
        if (service.previousBitmap != null && service.previousBitmap != shown && !service.previousBitmap.isRecycled()) {
            service.previousBitmap.recycle();
        }
        service.previousBitmap = shown != null && !shown.isRecycled() ? shown : null;
        engine.currentBitmap = copy;
        engine.loading = false;
        engine.scheduleNextChange();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
