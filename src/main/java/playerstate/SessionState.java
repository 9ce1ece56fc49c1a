// The session a SessionTracker times (unidentified SDK state).
package playerstate;

public class SessionState {
    public boolean timedOut;
}
