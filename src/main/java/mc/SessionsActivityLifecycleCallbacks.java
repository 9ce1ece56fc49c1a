// firebase-sessions SessionsActivityLifecycleCallbacks (not served; internal of a bundled library), the members the code uses: c = lifecycleClient, b = hasPendingForeground.
package mc;

public final class SessionsActivityLifecycleCallbacks {
    public static ic.SessionLifecycleClient c;
    public static boolean b;

    private SessionsActivityLifecycleCallbacks() {
    }
}
