/*
 * Runs one of three subclass actions, chosen by the constructor that was used. The kind 0 path
 * runs executeNamed with the current thread renamed to a formatted name and always restores the
 * old name. The kind 1 path runs executeLocked while holding the payload's lock and posts any
 * RuntimeException to a handler. The kind 2 path runs executeCallable and records success or
 * failure on its own OperationImpl. The static cancelWork marks a work item and its dependents
 * cancelled in the database, then stops it in the processor and notifies listeners.
 */
package app.util;

import android.os.Handler;

import androidx.work.Operation;
import androidx.work.WorkInfo;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao;

import com.google.android.gms.common.api.internal.zaaw;

import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.locks.Lock;

import processing.ActiveWork;
import processing.ExecutionListener;
import processing.WorkContext;
import processing.WorkProcessor;

import work.Logger;

/**
 * Runs one of three paths chosen by kind. Each constructor fixes kind and the matching payload
 * type: 0 is a thread name, 1 is a zaaw, 2 is an OperationImpl.
 */
public abstract class WorkTask implements Runnable {
    /**
     * Set only by the constructors; run reads it to choose a path and casts payload to the type
     * that path expects.
     */
    public final int kind;
    public final Object payload;

    public static void cancelWork(WorkContext workContext, String workSpecId) {
        WorkDatabase workDatabase = workContext.database;
        WorkSpecDao workSpecs = workDatabase.workSpecDao();
        DependencyDao dependencies = workDatabase.dependencyDao();
        // Used as a FIFO queue, so dependents are visited breadth-first from the given id.
        LinkedList linkedList = new LinkedList();
        linkedList.add(workSpecId);
        // Walks the given id and everything depending on it, marking items not SUCCEEDED or FAILED as CANCELLED.
        while (!linkedList.isEmpty()) {
            String id = (String) linkedList.remove();
            WorkInfo.State state = workSpecs.getState(id);

            // SUCCEEDED or FAILED items keep their state, but their dependents are still queued and
            // visited.
            if (!(state == WorkInfo.State.SUCCEEDED || state == WorkInfo.State.FAILED)) {
                workSpecs.setState(WorkInfo.State.CANCELLED, id);
            }
            linkedList.addAll(dependencies.getDependentWorkIds(id));
        }
        WorkProcessor workProcessor = workContext.processor;
        // The id is recorded as cancelled and removed from the enqueued map, or from pending if it
        // was not enqueued; stopWork receives null when it was in neither.
        synchronized (workProcessor.lock) {
            Logger logger = Logger.get();
            int logId = WorkProcessor.logId;
            logger.log();
            workProcessor.cancelledIds.add(workSpecId);
            ActiveWork active = workProcessor.enqueued.remove(workSpecId);
            boolean wasEnqueued = active != null;
            if (active == null) {
                active = workProcessor.pending.remove(workSpecId);
            }
            WorkProcessor.stopWork(workSpecId, active);
            // A next item is started only when the cancelled one came from the enqueued map.
            if (wasEnqueued) {
                workProcessor.startNext();
            }
        }
        // Listeners are notified after the processor lock is released.
        for (ExecutionListener executionListener : workContext.listeners) {
            executionListener.cancel(workSpecId);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The old name is saved so that both the normal and the throwing path can restore
                // it.
                String name = Thread.currentThread().getName();
                Thread.currentThread().setName((String) this.payload);
                try {
                    executeNamed();
                    Thread.currentThread().setName(name);
                    return;
                } catch (Throwable error) {
                    Thread.currentThread().setName(name);
                    throw error;
                }
            case 1:
                zaaw client = (zaaw) this.payload;
                Lock lock = client.b;
                lock.lock();
                try {
                    // Thread.interrupted clears the interrupt flag; an interrupted thread skips
                    // executeLocked but still returns normally and unlocks.
                    if (!Thread.interrupted()) {
                        executeLocked();
                    }
                    return;
                } catch (RuntimeException exception) {
                    // Only RuntimeException is sent to the handler; other Throwables propagate
                    // after the finally block unlocks.
                    Handler handler = client.a.k;
                    handler.sendMessage(handler.obtainMessage(2, exception));
                    return;
                } finally {
                    lock.unlock();
                }
            default:
                OperationImpl resultFuture = (OperationImpl) this.payload;
                try {
                    executeCallable();
                    resultFuture.markState(Operation.SUCCESS);
                    return;
                } catch (Throwable failure) {
                    resultFuture.markState(new Operation.State.FAILURE(failure));
                    return;
                }
        }
    }

    public WorkTask(zaaw client) {
        this.kind = 1;
        this.payload = client;
    }

    public WorkTask(String format, Object[] args) {
        this.kind = 0;
        byte[] bytes = ByteData.bytes;
        // Formats with Locale.US so the resulting name does not depend on the device's default
        // locale.
        this.payload = String.format(Locale.US, format, args);
    }

    public WorkTask() {
        this.kind = 2;
        this.payload = new OperationImpl();
    }

    public abstract void executeNamed();

    public abstract void executeCallable();

    public abstract void executeLocked();
}
