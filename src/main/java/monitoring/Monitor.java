// Tink MonitoringClient (PrefixedAead only looks it up; the logger creation was stripped).
package monitoring;

public interface Monitor {
}
