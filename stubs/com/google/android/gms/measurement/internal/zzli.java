// Stand-in for Google Analytics for Firebase (play-services-measurement) internal zzli, the measurement front end; the members the tree uses. Analytics keeps nothing: logged events are dropped.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class zzli {
    /** The owning scion (zzib). */
    public final Object a;

    public zzli(zzib owner) {
        this.a = owner;
    }

    /** Logs an event with an origin ("auto", "app", ...); the stand-in drops it. */
    public void F(String origin, String name, Bundle params) {
    }

    /** Whether a trigger registration is under way. */
    public boolean i;
    /** Whether the last failure came from the app being in the background. */
    public boolean n;
    /** The next retry delay in seconds; doubles on each retry. */
    public int j = 1;
    /** The delayed retry of the trigger registrations. */
    public app.util2.DelayedRunnable k;
    private final java.util.ArrayDeque<zzog> pendingTriggers = new java.util.ArrayDeque<>();

    /** Checks it runs on the measurement worker; the stand-in has one worker, so nothing to check. */
    public void y() {
    }

    /** The trigger URIs waiting to be registered. */
    public java.util.Collection<zzog> V() {
        return pendingTriggers;
    }

    /** Registers the next waiting trigger URI; the stand-in has no Privacy Sandbox, so the queue is dropped. */
    public void W() {
        i = false;
        pendingTriggers.clear();
    }

    /** Sets a user property with an origin; the stand-in keeps nothing. */
    public void J(long timestamp, Object value, String origin, String name) {
    }

    /** Logs an event at a time with an origin; the stand-in drops it. */
    public void G(long timestamp, Bundle params, String origin, String name) {
    }

    /** Logs an event with an origin and flags at a time; the stand-in drops it. */
    public void D(String origin, String name, Bundle params, boolean fromApp, boolean checkParams, long timestamp) {
    }
}
