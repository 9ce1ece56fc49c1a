// FirebaseApp lifecycle listeners by kind; kind 26 is FirebaseSessions' listener.
package i2;

import android.util.Log;

public final class FirebaseAppListener implements wa.FirebaseApp.LifecycleListener {
    public final int kind;

    public FirebaseAppListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDeleted(String appName) {
        // Only kind 26 reacts to deletion; every other kind ignores it.
        if (kind == 26) {
            Log.w("FirebaseSessions", "FirebaseApp instance deleted. Sessions library will stop collecting data.");
            // Drops the static lifecycle client held by SessionsActivityLifecycleCallbacks, after
            // warning that sessions collection stops.
            mc.SessionsActivityLifecycleCallbacks.lifecycleClient = null;
        }
    }
}
