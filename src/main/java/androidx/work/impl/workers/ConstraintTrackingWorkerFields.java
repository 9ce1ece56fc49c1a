// Reads and writes WorkManager ConstraintTrackingWorker's private state (no public accessors) for the copy of its setup in app.tasks2.DispatchTask 28 and its future listener (play_billing.TaggedRunnable kind 15).
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import java.lang.reflect.Field;

public final class ConstraintTrackingWorkerFields {
    /** The worker's log tag (ConstraintTrackingWorkerKt.TAG). */
    public static final String TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");

    private ConstraintTrackingWorkerFields() {
    }

    /** The future that startWork returned (future). */
    @SuppressWarnings("unchecked")
    public static SettableFuture<ListenableWorker.Result> future(ConstraintTrackingWorker worker) {
        return (SettableFuture<ListenableWorker.Result>) get(worker, "future");
    }

    /** The parameters the worker was made with (workerParameters), passed on to the delegate. */
    public static WorkerParameters workerParameters(ConstraintTrackingWorker worker) {
        return (WorkerParameters) get(worker, "workerParameters");
    }

    /** The lock that guards areConstraintsUnmet (lock). */
    public static Object lock(ConstraintTrackingWorker worker) {
        return get(worker, "lock");
    }

    /** Whether the constraints became unmet while the delegate ran (areConstraintsUnmet). */
    public static boolean areConstraintsUnmet(ConstraintTrackingWorker worker) {
        return (Boolean) get(worker, "areConstraintsUnmet");
    }

    /** Sets the worker that runs the real work (delegate; read back with getDelegate()). */
    public static void setDelegate(ConstraintTrackingWorker worker, ListenableWorker delegate) {
        try {
            field(worker, "delegate").set(worker, delegate);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(ConstraintTrackingWorker worker, String name) {
        try {
            return field(worker, name).get(worker);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(ConstraintTrackingWorker worker, String name) {
        try {
            Field field = ConstraintTrackingWorker.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }
}
