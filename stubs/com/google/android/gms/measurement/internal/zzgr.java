// Stand-in for Google Analytics for Firebase (play-services-measurement) internal zzgr, one level of the measurement logger; the members the tree uses.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class zzgr {
    public final zzgt owner;
    /** Android log priority. */
    public final int level;

    public zzgr(zzgt owner, int level) {
        this.owner = owner;
        this.level = level;
    }

    public void a(String message) {
        String tag = owner.I();
        if (Log.isLoggable(tag, level)) {
            Log.println(level, tag, zzgt.J(false, message, null, null, null));
        }
    }

    /** Logs a message with one argument. */
    public void b(Object arg, String message) {
        log(message, arg, null, null);
    }

    /** Logs a message with two arguments. */
    public void c(String message, Object arg0, Object arg1) {
        log(message, arg0, arg1, null);
    }

    /** Logs a message with three arguments. */
    public void d(String message, Object arg0, Object arg1, Object arg2) {
        log(message, arg0, arg1, arg2);
    }

    private void log(String message, Object arg0, Object arg1, Object arg2) {
        String tag = owner.I();
        if (Log.isLoggable(tag, level)) {
            Log.println(level, tag, zzgt.J(false, message, arg0, arg1, arg2));
        }
    }
}
