// firebase-sessions SessionsActivityLifecycleCallbacks (not served; internal of a bundled library), the members the code uses: c = lifecycleClient, b = hasPendingForeground.
package mc;

public final class x0_2 {
    public static ic.s_2 c;
    public static boolean b;

    private x0_2() {
    }
}
