// firebase-sessions SessionLifecycleServiceBinderImpl (not served; internal of a bundled library), the member the code reads: a = appContext.
package mc;

import android.content.Context;

public final class w0_2 {
    public final Context a;

    public w0_2(Context appContext) {
        this.a = appContext;
    }
}
