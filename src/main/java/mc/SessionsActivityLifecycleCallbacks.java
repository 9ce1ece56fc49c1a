// firebase-sessions SessionsActivityLifecycleCallbacks (not served; internal of a bundled library), the members the code uses.
package mc;

public final class SessionsActivityLifecycleCallbacks {
    public static ic.SessionLifecycleClient lifecycleClient;
    public static boolean hasPendingForeground;

    private SessionsActivityLifecycleCallbacks() {
    }
}
