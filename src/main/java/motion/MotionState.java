// androidx.dynamicanimation DynamicAnimation.MassState: a position and its speed after a spring step.
package motion;

public class MotionState {
    public float position;
    public float speed;

    public MotionState() {
    }

    public MotionState(float position, float speed) {
        this.position = position;
        this.speed = speed;
    }
}
