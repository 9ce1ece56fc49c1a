// Glide RequestListener of a double-wallpaper page's "_2" image; posts the ReloadRunnable that ends the load.
package listeners;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.wallpaper.adapters.ReloadRunnable;

/**
 * Built as (LoadRunnable, 1). Ready posts ReloadRunnable mode 1 (hide the progress bar, start the
 * slide); failure posts ReloadRunnable mode 0 (report the failed second image).
 */
public final class ImageCallback implements RequestListener<Drawable> {
    /** The LoadRunnable that started the load; ReloadRunnable reads its request. */
    public final Runnable runnable;
    public final int kind;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ImageCallback(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.handler.post(new ReloadRunnable(this, e));
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.handler.post(new ReloadRunnable(this));
        return false;
    }
}
