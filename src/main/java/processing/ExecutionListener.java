// WorkManager Scheduler, the member the code calls: stop scheduling a cancelled work spec.
package processing;

public interface ExecutionListener {
    void cancel(String workSpecId);
}
