// androidx.dynamicanimation SpringAnimation: the state the frame loop steps, and the shared frame scheduler.
package springanim;

import java.util.ArrayList;

public class SpringAnimator {
    private static final FrameScheduler SCHEDULER = new FrameScheduler();

    public final SpringModel spring = new SpringModel();
    public float value;
    public float velocity;
    /** A new final position to switch to at the next frame; Float.MAX_VALUE when none. */
    public float pendingPosition = Float.MAX_VALUE;
    public boolean endRequested;
    public boolean running;
    /** 0 until the first frame after a start. */
    public long lastFrameTime;
    public final ArrayList endListeners = new ArrayList();
    /** Receives each new value (the animated property's setter). */
    public ValueSink sink;

    /** The animated property's setter. */
    public interface ValueSink {
        void setValue(float value);
    }

    public static FrameScheduler getScheduler() {
        return SCHEDULER;
    }

    public void setValue(float value) {
        this.value = value;
        if (sink != null) {
            sink.setValue(value);
        }
    }
}
