/*
 * Handles the result of a retry started by LoadRunnable in mode 1. The constructor with a
 * GlideException sets mode 0, which reports a failed retry. The one-argument constructor sets mode
 * 1, which runs the follow-up steps only if the holder is still the selected page. Both paths
 * depend on owner.runnable being the LoadRunnable that made the ImageCallback.
 */
package app.wallpaper.adapters;

import com.bumptech.glide.load.engine.GlideException;
import listeners.ImageCallback;
import app.tasks2.DispatchTask;

public final class ReloadRunnable implements Runnable {
  public final int mode;
  public final ImageCallback owner;

  /**
   * The exception is not kept; mode 0 alone marks the failure.
   */
  public ReloadRunnable(ImageCallback owner, GlideException exception) {
     this.mode = 0;
     this.owner = owner;
  }

  @Override
  public final void run() {
     switch (this.mode) {
        case 0: {
           // The cast holds for callbacks created in LoadRunnable.run(), which passes itself as
           // the ImageCallback's runnable.
           ThumbnailListener request = ((LoadRunnable)owner.runnable).request;
           DoubleWallpaperAdapter adapter = request.adapter;
           String tag = adapter.logTag;
           // false marks a failed retry, whereas LoadRunnable reports a first failure with true.
           adapter.onImageFailed(request.holder, false);
           return;
        }
        default: {
           LoadRunnable loadRunnable = (LoadRunnable)owner.runnable;
           ThumbnailListener request = loadRunnable.request;
           // The layout request, posted task and animation run only when selectedPosition equals
           // holder.getBindingAdapterPosition().
           if (request.adapter.selectedPosition == request.holder.getBindingAdapterPosition()) {
              loadRunnable.request.holder.container.requestLayout();
              // DispatchTask 18 is posted after requestLayout(), so it runs later from the
              // container's queue.
              loadRunnable.request.holder.container.post(new DispatchTask(this, 18));
              ThumbnailListener current = loadRunnable.request;
              // animateOut() is static and gets the adapter and holder passed in explicitly.
              DoubleWallpaperAdapter.animateOut(current.adapter, current.holder);
           }
           return;
        }
     }
  }

  public ReloadRunnable(ImageCallback owner) {
     this.mode = 1;
     this.owner = owner;
  }
}
