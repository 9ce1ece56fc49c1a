// Glide RequestListener of a selected page's "_1" image; posts the LoadRunnable that goes on with "_2".
package app.wallpaper.adapters;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Ready posts LoadRunnable mode 1, which loads url (the "_2" image) into the holder's
 * secondaryImage. Failure posts LoadRunnable mode 0, which reports the failed first image.
 */
public final class ThumbnailListener implements RequestListener<Drawable> {
    public final DoubleWallpaperAdapter adapter;
    public final WallpaperHolder holder;
    public final String url;

    public ThumbnailListener(DoubleWallpaperAdapter adapter, WallpaperHolder holder, String url) {
        this.adapter = adapter;
        this.holder = holder;
        this.url = url;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.adapter.secondaryHandler.post(new LoadRunnable(this, e));
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.adapter.secondaryHandler.post(new LoadRunnable(this));
        return false;
    }
}
