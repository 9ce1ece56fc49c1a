// Reads Worker's package-private result future (mFuture) for ui.tasks.DispatchTask 19 (the body of Worker.startWork).
package androidx.work;

import androidx.work.impl.utils.futures.SettableFuture;

public final class WorkerFields {
    private WorkerFields() {
    }

    public static SettableFuture<ListenableWorker.Result> future(Worker worker) {
        return worker.mFuture;
    }
}
