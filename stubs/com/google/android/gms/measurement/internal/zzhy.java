// Stand-in for Google Analytics for Firebase (play-services-measurement) internal zzhy, the measurement worker; runs tasks in order on one background thread.
package com.google.android.gms.measurement.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class zzhy {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Measurement Worker");
        thread.setDaemon(true);
        return thread;
    });

    /** Queues a task on the worker. */
    public void H(Runnable task) {
        worker.execute(task);
    }
}
