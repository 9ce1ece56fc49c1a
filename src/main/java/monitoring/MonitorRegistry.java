// Tink MutableMonitoringRegistry: the globally registered monitoring client, or the do-nothing one.
package monitoring;

import java.util.concurrent.atomic.AtomicReference;

public final class MonitorRegistry {
    public static final Monitor defaultMonitor = new Monitor() {
    };
    public static final MonitorRegistry globalInstance = new MonitorRegistry();

    public final AtomicReference<Monitor> monitor = new AtomicReference<>();
}
