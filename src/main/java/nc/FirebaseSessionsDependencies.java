// firebase-sessions FirebaseSessionsDependencies (not served; internal of a bundled library), the members the code uses.
package nc;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.coroutines.Continuation;

public final class FirebaseSessionsDependencies {
    public static final FirebaseSessionsDependencies INSTANCE = new FirebaseSessionsDependencies();

    /** Subscribers by name (Crashlytics, Performance), as they register. */
    public final Map<Object, Object> subscribers = new ConcurrentHashMap<>();

    /** The registered subscribers, at once (nothing here waits for late ones). */
    public Object getRegisteredSubscribers(Continuation<? super Map<Object, Object>> cont) {
        return new HashMap<>(subscribers);
    }
}
