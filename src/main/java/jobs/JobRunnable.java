// Runnables around a ServiceConnector, by kind: kind 15 does the connection's work on its executor (marks it connected).
package jobs;

import services.ServiceConnector;

public final class JobRunnable implements Runnable {
    public final ServiceConnector connector;
    public final int kind;

    public JobRunnable(ServiceConnector connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 15) {
            connector.connected = true;
        }
    }
}
