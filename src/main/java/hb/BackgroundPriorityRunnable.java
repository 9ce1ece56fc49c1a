// Firebase Crashlytics BackgroundPriorityRunnable (merged with ExecutorUtils' wrapper): runs the task at background priority.
package hb;

import android.os.Process;

public final class BackgroundPriorityRunnable implements Runnable {
    public final Runnable runnable;

    public BackgroundPriorityRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }
}
