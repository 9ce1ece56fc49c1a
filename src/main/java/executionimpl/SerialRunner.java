// A TaskRunner that runs its tasks one at a time, in order, on a background thread.
package executionimpl;

import execution.TaskRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SerialRunner implements TaskRunner {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void submit(Runnable task) {
        executor.execute(task);
    }
}
