// R8-merged listener class (R8 name); the form the code builds, kind 26, is FirebaseSessions' FirebaseApp lifecycle listener.
package i2;

import android.util.Log;

public final class FirebaseAppListener implements wa.FirebaseApp.LifecycleListener {
    public final int a;

    public FirebaseAppListener(int kind) {
        this.a = kind;
    }

    @Override
    public void onDeleted(String appName) {
        if (a == 26) {
            Log.w("FirebaseSessions", "FirebaseApp instance deleted. Sessions library will stop collecting data.");
            mc.SessionsActivityLifecycleCallbacks.c = null;
        }
    }
}
