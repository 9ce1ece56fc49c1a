// androidx.dynamicanimation AnimationHandler: the running animations stepped once per frame (the members the frame step uses).
package springanim;

import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;

import concurrency.ResultFuture;

import java.util.ArrayList;

public class FrameScheduler {
    /** The animation-callback dispatcher, whose scheduler is this handler. */
    public static class Provider {
        public Object scheduler;
    }

    /** AnimationHandler.FrameCallbackScheduler16: the Choreographer frames come from. */
    public static class FrameSource {
        public Object choreographer;
    }

    public final Provider provider = new Provider();
    public final FrameSource frameSource = new FrameSource();
    /** The running animators; finished ones become null until the list is compacted. */
    public final ArrayList callbacks = new ArrayList();
    /** Start times of animators started with a delay. */
    public final SimpleArrayMap delayedStartTimes = new SimpleArrayMap();
    public boolean listDirty;
    public final ResultFuture scaleListenerHolder = new ResultFuture();
    /** The system animator duration scale (0 = animations off). */
    public float durationScale = 1.0f;
    /** The step posted for each frame. */
    public Runnable frameTask;

    public FrameScheduler() {
        provider.scheduler = this;
        try {
            frameSource.choreographer = Choreographer.getInstance();
        } catch (RuntimeException e) {
            frameSource.choreographer = null;
        }
    }
}
