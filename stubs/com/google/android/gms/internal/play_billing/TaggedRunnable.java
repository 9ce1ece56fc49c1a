// Runnables by kind, under a Play Billing internal package: kind 4 unregisters an activity-lifecycle callback from its Application; kind 15 is WorkManager ConstraintTrackingWorker's listener on its delegate's future.
package com.google.android.gms.internal.play_billing;

import android.app.Application;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.impl.workers.ConstraintTrackingWorkerFields;

import com.google.common.util.concurrent.ListenableFuture;

public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** The flag only tells this constructor apart from the other; it is not kept. */
    public TaggedRunnable(int kind, Object first, Object second, boolean flag) {
        this(kind, first, second);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind == 4) {
            ((Application) first).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) second);
        } else if (kind == 15) {
            // The delegate finished: if the constraints became unmet meanwhile the work is retried,
            // else the worker's future takes on the delegate's result.
            ConstraintTrackingWorker worker = (ConstraintTrackingWorker) first;
            ListenableFuture<ListenableWorker.Result> delegateFuture = (ListenableFuture<ListenableWorker.Result>) second;
            synchronized (ConstraintTrackingWorkerFields.lock(worker)) {
                if (ConstraintTrackingWorkerFields.areConstraintsUnmet(worker)) {
                    ConstraintTrackingWorkerFields.future(worker).set(ListenableWorker.Result.retry());
                } else {
                    ConstraintTrackingWorkerFields.future(worker).setFuture(delegateFuture);
                }
            }
        }
    }
}
