// media3 PlayerMessage: a message for a target (type and payload), marked processed once delivered.
package playback;

public class PlayerMessageTask {
    /** media3 PlayerMessage.Target: receives the message. */
    public interface Target {
        void handleMessage(int messageType, Object payload) throws PlaybackFailure;
    }

    public final Target target;
    public final int messageType;
    public final Object payload;
    public boolean delivered;
    public boolean processed;

    public PlayerMessageTask(Target target, int messageType, Object payload) {
        this.target = target;
        this.messageType = messageType;
        this.payload = payload;
    }

    public synchronized void markProcessed(boolean delivered) {
        this.delivered |= delivered;
        this.processed = true;
        notifyAll();
    }
}
