/*
 * Carries deferred work for a ThumbnailListener whose adapter is a DoubleWallpaperAdapter. The
 * constructor used fixes the mode: with a GlideException it is 0, and without one it is 1. run()
 * acts on request's adapter and holder. The retry in mode 1 passes this runnable to an
 * ImageCallback, which is how ReloadRunnable later reaches the same request.
 */
package app.wallpaper.adapters;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import listeners.ImageCallback;

/**
 * Mode 0 reports a failed load to the adapter. Mode 1 reloads request.url into the holder's secondaryImage
 * at IMMEDIATE priority.
 */
public final class LoadRunnable implements Runnable {
  public final int mode;
  public final ThumbnailListener request;

  /**
   * The exception is not stored; only the mode records that this came from a failure.
   */
  public LoadRunnable(ThumbnailListener request, GlideException exception) {
     this.mode = 0;
     this.request = request;
  }

  @Override
  public final void run() {
     switch (this.mode) {
        case 0: {
           DoubleWallpaperAdapter adapter = request.adapter;
           // Does nothing once the adapter's context is null. The true flag distinguishes this
           // first failure from a failed retry, which ReloadRunnable reports with false.
           if (adapter.context != null) {
              String tag = adapter.logTag;
              adapter.onImageFailed(request.holder, true);
           }
           return;
        }
        default: {
           Context context = request.adapter.context;
           if (context != null) {
              // The retry skips the memory cache and uses the AUTOMATIC disk cache, so a
              // disk-cached copy can be served.
              RequestBuilder rebuildRequestLogic = (RequestBuilder)Glide
                 .with(context)
                 .load(request.url)
                 .centerCrop();
              DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
              transitionOptions.crossFade();

              ((RequestBuilder)((RequestBuilder)((RequestBuilder)rebuildRequestLogic
                       .transition(transitionOptions)
                       .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .skipMemoryCache(true))
                 .priority(Priority.IMMEDIATE))
                 .listener(new ImageCallback(this, 1))
                 .into(request.holder.secondaryImage);
           }
           return;
        }
     }
  }

  public LoadRunnable(ThumbnailListener request) {
     this.mode = 1;
     this.request = request;
  }
}
