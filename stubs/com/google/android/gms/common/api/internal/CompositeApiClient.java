// Stand-in for play-services-base's composite GoogleApiClient (two clients connected as one): the state the
// callbacks of its parts update, under its lock.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class CompositeApiClient {
    /** The client's lock. */
    public final Lock lock = new ReentrantLock();
    /** Whether a suspension was already forwarded. */
    public boolean suspensionForwarded;
    /** The first part's result. */
    public ConnectionResult firstResult;
    /** The second part's result. */
    public ConnectionResult secondResult;
    /** The connection hints gathered so far. */
    public Bundle connectionHint;
    /** The client's own callbacks. */
    public Callbacks callbacks;

    /** GoogleApiClient.ConnectionCallbacks, the suspension part. */
    public interface Callbacks {
        void onConnectionSuspended(int cause);

        void onConnected(Bundle connectionHint);
    }

    /** A part was suspended: the client reports it as its own suspension. */
    public static void onPartSuspended(CompositeApiClient client, int cause) {
        if (client.callbacks != null) {
            client.callbacks.onConnectionSuspended(cause);
        }
    }

    /** A part finished: once both succeeded the client reports itself connected. */
    public static void onPartConnected(CompositeApiClient client) {
        if (client.firstResult != null && client.firstResult.a0() && client.secondResult != null && client.secondResult.a0() && client.callbacks != null) {
            client.callbacks.onConnected(client.connectionHint);
        }
    }
}
