// Stand-in for play-services-base ConnectionResult (com.google.android.gms:play-services-base): a connection's outcome; the members the code uses.
package com.google.android.gms.common;

import android.app.PendingIntent;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    /** RESULT_SUCCESS. */
    public static final ConnectionResult f = new ConnectionResult(SUCCESS);

    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResult(int statusCode) {
        this(statusCode, null, null);
    }

    public ConnectionResult(int statusCode, PendingIntent resolution, String message) {
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }

    /** isSuccess(). */
    public boolean a0() {
        return statusCode == SUCCESS;
    }
}
