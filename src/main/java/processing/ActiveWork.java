// WorkManager WorkerWrapper: one running or enqueued work, which can be interrupted.
package processing;

public abstract class ActiveWork {
    public abstract void interrupt();
}
