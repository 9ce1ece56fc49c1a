// firebase-common FirebaseApp (not served; internal of a bundled library), the members the code uses.
package wa;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class FirebaseApp {
    public final AtomicBoolean deleted = new AtomicBoolean();
    public final CopyOnWriteArrayList<LifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();

    public void checkNotDeleted() {
        if (deleted.get()) throw new IllegalStateException("FirebaseApp was deleted");
    }

    /** FirebaseAppLifecycleListener: told when the app is deleted. */
    public interface LifecycleListener {
        void onDeleted(String appName);
    }
}
