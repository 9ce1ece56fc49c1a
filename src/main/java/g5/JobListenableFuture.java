// androidx.work JobListenableFuture (internal in WorkManager), the member the code reads: underlying, the future the job's value is set into.
package g5;

import androidx.work.impl.utils.futures.SettableFuture;
import kotlinx.coroutines.Job;

public final class JobListenableFuture {
    public final SettableFuture<Object> underlying;
    public final Job job;

    public JobListenableFuture(Job job, SettableFuture<Object> underlying) {
        this.job = job;
        this.underlying = underlying;
    }
}
