// AnimatorListener of the double-wallpaper slide that lifts the lock layer off the home image.
package app.wallpaper.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * A slide that runs to its end leaves the lock layer lifted, showing the home image, until the
 * page is bound or selected again. A cancelled slide puts the layer back at rest.
 */
public final class SlideOutListener extends AnimatorListenerAdapter {
    public final DoubleWallpaperAdapter adapter;
    public final WallpaperHolder holder;
    private boolean cancelled;

    public SlideOutListener(DoubleWallpaperAdapter adapter, WallpaperHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.adapter.slideAnimator == animation) {
            this.adapter.slideAnimator = null;
        }
        if (this.cancelled) {
            View v = this.holder.thumbnail;
            v.setTranslationY(0.0f);
            v.setAlpha(1.0f);
        }
    }
}
