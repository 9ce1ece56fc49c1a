package app.wallpaper.adapters;

import android.content.Context;

import c6.n_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import app.drawable.b_2;
import listeners.ImageCallback;

/**
 * Mode 0 reports a failed load to the adapter. Mode 1 reloads request.url into the holder's image
 * at IMMEDIATE priority.
 */
public final class LoadRunnable implements Runnable {
  public final int mode;
  public final LoadRequest request;

  /**
   * The exception argument is not stored; this constructor only selects mode 0.
   */
  public LoadRunnable(LoadRequest request, c6.y_2 exception) {
     this.mode = 0;
     this.request = request;
  }

  @Override
  public final void run() {
     // Both modes do nothing once the adapter's context is null.
     switch (this.mode) {
        case 0: {
           DoubleWallpaperAdapter adapter = request.adapter;
           if (adapter.context != null) {
              String tag = adapter.tag;
              // Passes true here, while ReloadRunnable's failure path passes false.
              adapter.onImageFailed(request.holder, true);
           }
           return;
        }
        default: {
           Context context = request.adapter.context;
           if (context != null) {
              RequestBuilder rebuildRequestLogic = (RequestBuilder)Glide
                 .b(context)
                 .b(context)
                 .load(request.url)
                 .b();
              b_2 transitionOptions = new b_2();
              transitionOptions.b();

              ((RequestBuilder)((RequestBuilder)((RequestBuilder)rebuildRequestLogic
                       .transition(transitionOptions)
                       .e(n_2.b))
                    .t())
                 .n(Priority.IMMEDIATE))
                 .H(new ImageCallback(this, 1))
                 .into(request.holder.image);
           }
           return;
        }
     }
  }

  public LoadRunnable(LoadRequest request) {
     this.mode = 1;
     this.request = request;
  }
}
