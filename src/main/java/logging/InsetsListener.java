// Tink MonitoringClient.Logger (PrefixedAead keeps the loggers but its log calls were stripped to getClass()).
package logging;

public interface InsetsListener {
}
