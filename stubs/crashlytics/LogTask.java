// Stand-in for Firebase Crashlytics' log write (CrashlyticsCore.log): the message is logged and kept nowhere.
package crashlytics;

import android.util.Log;

public final class LogTask implements Runnable {
    public final BreadcrumbHandler.Core core;
    public final long timestamp;
    public final String message;
    public final int kind;

    public LogTask(BreadcrumbHandler.Core core, long timestamp, String message, int kind) {
        this.core = core;
        this.timestamp = timestamp;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("FirebaseCrashlytics", timestamp + " " + message);
    }
}
