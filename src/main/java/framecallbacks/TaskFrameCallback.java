// A Choreographer frame callback that runs a task at the next frame.
package framecallbacks;

import android.view.Choreographer;

public final class TaskFrameCallback implements Choreographer.FrameCallback {
    public final Runnable task;

    public TaskFrameCallback(Runnable task) {
        this.task = task;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        task.run();
    }
}
