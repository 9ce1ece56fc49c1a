// firebase-sessions SessionLifecycleClient.ClientUpdateHandler (not served): the main-thread handler the service answers through; its updates are not acted on.
package androidx.localbroadcastmanager.content;

import android.os.Handler;
import android.os.Looper;
import kotlin.coroutines.CoroutineContext;

public final class ClientUpdateHandler extends Handler {
    public final CoroutineContext backgroundDispatcher;

    public ClientUpdateHandler(CoroutineContext backgroundDispatcher) {
        super(Looper.getMainLooper());
        this.backgroundDispatcher = backgroundDispatcher;
    }
}
