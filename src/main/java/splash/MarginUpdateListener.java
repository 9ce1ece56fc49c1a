// Moves the splash logo: kind 0 writes each animated value into the logo's top margin.
package splash;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import hd.uhd.wallpapers.best.quality.activities.SplashScreen;

/**
 * Moves the splash logo by copying each frame's animated value into its top margin.
 */
public final class MarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final SplashScreen splash;
    public final ViewGroup.MarginLayoutParams layoutParams;

    public MarginUpdateListener(int kind, SplashScreen splash, ViewGroup.MarginLayoutParams layoutParams) {
        this.kind = kind;
        this.splash = splash;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an integer animator, as from ValueAnimator.ofInt.
        layoutParams.topMargin = (Integer) animation.getAnimatedValue();
        // Reapplying the params requests a layout, so the new margin shows on screen.
        splash.appLogo.setLayoutParams(layoutParams);
    }
}
