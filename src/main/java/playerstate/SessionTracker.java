// An SDK playback-session timer (unidentified): elapsed time of the session, flagged as timed out after five minutes.
package playerstate;

public class SessionTracker {
    /** The owner of the tracked session. */
    public static class Owner {
        public Object session;
    }

    public final Owner owner = new Owner();
    public long elapsedMs;
}
