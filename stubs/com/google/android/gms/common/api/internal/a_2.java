// Stand-in for play-services-base's composite GoogleApiClient (two clients connected as one): the state the
// callbacks of its parts update, under its lock.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class a_2 {
    /** The client's lock. */
    public final Lock r = new ReentrantLock();
    /** Whether a suspension was already forwarded. */
    public boolean q;
    /** The first part's result. */
    public ConnectionResult p;
    /** The second part's result. */
    public ConnectionResult o;
    /** The connection hints gathered so far. */
    public Bundle n;
    /** The client's own callbacks. */
    public Callbacks j;

    /** GoogleApiClient.ConnectionCallbacks, the suspension part. */
    public interface Callbacks {
        void onConnectionSuspended(int cause);

        void onConnected(Bundle connectionHint);
    }

    /** A part was suspended: the client reports it as its own suspension. */
    public static void h(a_2 client, int cause) {
        if (client.j != null) {
            client.j.onConnectionSuspended(cause);
        }
    }

    /** A part finished: once both succeeded the client reports itself connected. */
    public static void i(a_2 client) {
        if (client.p != null && client.p.a0() && client.o != null && client.o.a0() && client.j != null) {
            client.j.onConnected(client.n);
        }
    }
}
