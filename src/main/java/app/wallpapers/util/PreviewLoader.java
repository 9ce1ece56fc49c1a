// Glide listener of the preview image: once it is ready, MainThreadTask 18 shows it on the main thread.
package app.wallpapers.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.tasks.MainThreadTask;

import hd.uhd.wallpapers.best.quality.activities.preview.ImageDisplayActivity;

public final class PreviewLoader implements RequestListener<Drawable> {
    public final ImageDisplayActivity activity;

    public PreviewLoader(ImageDisplayActivity activity) {
        this.activity = activity;
    }

    /** A failed load leaves the placeholder; Glide shows its error drawable. */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        new Handler(Looper.getMainLooper()).post(new MainThreadTask(this, 18));
        return false;
    }
}
