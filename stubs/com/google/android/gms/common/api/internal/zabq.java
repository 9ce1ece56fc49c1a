// Stand-in for play-services-base zabq (a GoogleApiManager client connection): the step its posted runnable calls.
package com.google.android.gms.common.api.internal;

public class zabq {
    /** Whether the connection has been suspended. */
    public boolean suspended;

    /** Handles a connection suspension (the stand-in never connects, so it only records it). */
    public void e() {
        suspended = true;
    }
}
