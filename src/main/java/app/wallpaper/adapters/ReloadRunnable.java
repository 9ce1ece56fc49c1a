package app.wallpaper.adapters;

import listeners.ImageCallback;
import app.tasks2.DispatchTask;

/**
 * owner.runnable must be a LoadRunnable. Both modes cast it and would throw ClassCastException
 * otherwise.
 */
public final class ReloadRunnable implements Runnable {
  public final int mode;
  public final ImageCallback owner;

  /**
   * The exception argument is not stored; this constructor only selects mode 0.
   */
  public ReloadRunnable(ImageCallback owner, c6.y_2 exception) {
     this.mode = 0;
     this.owner = owner;
  }

  @Override
  public final void run() {
     switch (this.mode) {
        case 0: {
           LoadRequest request = ((LoadRunnable)owner.runnable).request;
           DoubleWallpaperAdapter adapter = request.adapter;
           String tag = adapter.tag;
           // Passes false, while LoadRunnable's failure path passes true.
           adapter.onImageFailed(request.holder, false);
           return;
        }
        default: {
           LoadRunnable loadRunnable = (LoadRunnable)owner.runnable;
           LoadRequest request = loadRunnable.request;
           // The layout request, posted task and animation run only when selectedPosition equals
           // holder.c().
           if (request.adapter.selectedPosition == request.holder.c()) {
              loadRunnable.request.holder.container.requestLayout();
              loadRunnable.request.holder.container.post(new DispatchTask(this, 18));
              LoadRequest current = loadRunnable.request;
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
