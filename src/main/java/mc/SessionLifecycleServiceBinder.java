// firebase-sessions SessionLifecycleServiceBinderImpl (not served; internal of a bundled library), the member the code reads.
package mc;

import android.content.Context;

public final class SessionLifecycleServiceBinder {
    public final Context appContext;

    public SessionLifecycleServiceBinder(Context appContext) {
        this.appContext = appContext;
    }
}
