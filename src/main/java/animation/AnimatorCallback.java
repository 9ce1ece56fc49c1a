// Animator end listeners picked by kind. Kind 3: the splash screen's loading area has faded out, so it leaves the layout.
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import hd.uhd.wallpapers.best.quality.activities.SplashScreen;

public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public AnimatorCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 3) {
            ((SplashScreen) target).databaseLoadingContainer.setVisibility(View.GONE);
        }
    }
}
