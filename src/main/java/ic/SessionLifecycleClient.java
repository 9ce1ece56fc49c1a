// firebase-sessions SessionLifecycleClient (not served; internal of a bundled library), the members the code uses.
package ic;

import android.content.ServiceConnection;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import java.util.concurrent.LinkedBlockingDeque;
import kotlin.coroutines.CoroutineContext;

public final class SessionLifecycleClient {
    public final CoroutineContext backgroundDispatcher;
    /** The bound service, null until connected. */
    public volatile Messenger service;
    /** Events waiting for the service, at most 20. */
    public final LinkedBlockingDeque<Message> queued = new LinkedBlockingDeque<>(20);
    public final ServiceConnection serviceConnection = new mc.SessionServiceConnection(this);

    public SessionLifecycleClient(CoroutineContext backgroundDispatcher) {
        this.backgroundDispatcher = backgroundDispatcher;
    }

    /** Sends the lifecycle event (1 = foregrounded) to the service, or queues it until one is bound. */
    public void sendLifecycleEvent(int code) {
        queued.offer(Message.obtain(null, code, 0, 0));
        sendQueued();
    }

    /** Sends the queued events in order while a service is bound. */
    public void sendQueued() {
        Messenger target = service;
        if (target == null) return;
        Message message;
        while ((message = queued.poll()) != null) {
            try {
                target.send(message);
            } catch (RemoteException e) {
                queued.offerFirst(message);
                return;
            }
        }
    }
}
