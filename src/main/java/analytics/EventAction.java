// media3 DefaultAnalyticsCollector's event lambdas, merged: kind picks the listener event sent.
package analytics;

public class EventAction {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }
}
