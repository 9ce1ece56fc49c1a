// media3 DefaultAnalyticsCollector: sends player events to its listeners (the members its release step calls).
package analytics;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class EventCollector {
    /** media3 ListenerSet: the analytics listeners, dropped by release. */
    public static class Listeners {
        public final List<Object> listeners = new ArrayList<>();
        public boolean released;

        public void release() {
            listeners.clear();
            released = true;
        }
    }

    public final Listeners listeners = new Listeners();
    /** The events sent, as (eventTime, eventFlag, action), while listeners are not released. */
    public final List<Object[]> sentEvents = new ArrayList<>();

    /** The event time of the current playback position (the elapsed-realtime clock here). */
    public Object currentEventTime() {
        return SystemClock.elapsedRealtime();
    }

    public void sendEvent(Object eventTime, int eventFlag, EventAction action) {
        if (!listeners.released) {
            sentEvents.add(new Object[]{eventTime, eventFlag, action});
        }
    }
}
