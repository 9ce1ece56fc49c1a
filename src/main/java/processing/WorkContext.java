// WorkManager WorkManagerImpl, the members the code reads: database, processor and schedulers.
package processing;

import androidx.work.impl.WorkDatabase;

import java.util.List;

public class WorkContext {
    public final WorkDatabase database;
    public final WorkProcessor processor;
    public final List<ExecutionListener> listeners;

    public WorkContext(WorkDatabase database, WorkProcessor processor, List<ExecutionListener> listeners) {
        this.database = database;
        this.processor = processor;
        this.listeners = listeners;
    }
}
