// AnimatorUpdateListener of the double-wallpaper slide: fades the lock layer as it lifts.
package animation;

import android.animation.ValueAnimator;

import app.wallpaper.adapters.WallpaperHolder;

/**
 * Kind 3 (the only kind built): the lock layer's alpha follows the slide, from 1 at the start to 0
 * at the end, so the home image shows through as the layer moves up.
 */
public final class HolderUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WallpaperHolder holder;
    public final int kind;

    public HolderUpdateListener(WallpaperHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (this.kind == 3) {
            this.holder.thumbnail.setAlpha(1.0f - animation.getAnimatedFraction());
        }
    }
}
