// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): FirebaseCrashlytics, exceptions recorded to the log only.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Records a non-fatal exception; the stand-in writes it to the log and keeps nothing. */
    public void recordException(Throwable throwable) {
        if (throwable != null) {
            Log.w("FirebaseCrashlytics", "Recorded exception", throwable);
        }
    }
}
