// androidx.dynamicanimation AnimationHandler's duration-scale listener (API 33+): keeps the scheduler's durationScale current.
package springanim;

import android.animation.ValueAnimator;

public class ScaleChangeListener implements ValueAnimator.DurationScaleChangeListener {
    public final FrameScheduler scheduler;

    public ScaleChangeListener(FrameScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onChanged(float scale) {
        scheduler.durationScale = scale;
    }
}
