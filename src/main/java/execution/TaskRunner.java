// An executor of background work (WorkManager TaskExecutor-like).
package execution;

public interface TaskRunner {
}
