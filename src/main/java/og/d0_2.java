// kotlinx.coroutines DefaultExecutor (internal in kotlinx), the members the code uses: j = the instance, o0(now, task) = schedule(now, delayedTask).
package og;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class d0_2 {
    public static final d0_2 j = new d0_2();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "kotlinx.coroutines.DefaultExecutor");
        thread.setDaemon(true);
        return thread;
    });

    /** Runs the task on this executor's thread once its time comes; now is System.nanoTime(). */
    public void o0(long now, t0_2 task) {
        executor.schedule(task, Math.max(0L, task.a - now), TimeUnit.NANOSECONDS);
    }
}
