// androidx.dynamicanimation AnimationHandler.DurationScaleChangeListener33: holds the registered duration-scale listener.
package concurrency;

public class ResultFuture {
    /** The registered ValueAnimator.DurationScaleChangeListener, or null. */
    public Object listener;
}
