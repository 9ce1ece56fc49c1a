// media3 LoadEventInfo: what a load was (its data spec and timing).
package app.source;

public final class LoadInfo {
    public final long loadTaskId;
    public final long elapsedRealtimeMs;

    public LoadInfo(long loadTaskId, long elapsedRealtimeMs) {
        this.loadTaskId = loadTaskId;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
    }
}
