// firebase-sessions SessionLifecycleService (not served; internal of a bundled library): the service the sessions client binds to; this build offers no binder.
package com.google.firebase.sessions;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SessionLifecycleService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
