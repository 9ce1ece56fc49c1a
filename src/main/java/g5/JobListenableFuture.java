// androidx.work JobListenableFuture (internal in WorkManager), the member the code reads: a = underlying, the future the job's value is set into.
package g5;

import androidx.work.impl.utils.futures.SettableFuture;
import kotlinx.coroutines.Job;

public final class JobListenableFuture {
    public final SettableFuture<Object> a;
    public final Job b;

    public JobListenableFuture(Job job, SettableFuture<Object> underlying) {
        this.b = job;
        this.a = underlying;
    }
}
