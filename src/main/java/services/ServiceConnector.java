// A service connection that does its work on a serial executor (unidentified SDK helper; possibly WorkManager's serial task executor).
package services;

import execution.TaskRunner;

public class ServiceConnector {
    public final TaskRunner executor;
    /** Whether the connection's work has run. */
    public boolean connected;

    public ServiceConnector(TaskRunner executor) {
        this.executor = executor;
    }
}
