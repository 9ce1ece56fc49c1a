// androidx.core's DifferentialMotionFlingController (core 1.12+; the served core 1.9 lacks it): the target interface NestedScrollView implements.
package androidx.core.view;

public class DifferentialMotionFlingController {
    public interface DifferentialMotionFlingTarget {
        boolean startDifferentialMotionFling(float velocity);

        void stopDifferentialMotionFling();

        float getScaledScrollFactor();
    }
}
