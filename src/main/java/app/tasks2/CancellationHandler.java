// Something a cancel signal stops (MultiTypeHandler kind 0 is its cancel listener).
package app.tasks2;

public interface CancellationHandler {
    void cancel();
}
