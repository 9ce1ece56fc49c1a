// firebase-sessions SessionLifecycleServiceBinderImpl (not served; internal of a bundled library), the member the code reads: a = appContext.
package mc;

import android.content.Context;

public final class SessionLifecycleServiceBinder {
    public final Context a;

    public SessionLifecycleServiceBinder(Context appContext) {
        this.a = appContext;
    }
}
