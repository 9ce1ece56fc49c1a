// Stand-in for Google Analytics for Firebase (play-services-measurement) internal zzob, the session manager; the members the tree uses.
package com.google.android.gms.measurement.internal;

public final class zzob {
    /** The owning scion (zzib). */
    public final Object a;

    public zzob(zzib owner) {
        this.a = owner;
    }

    /** Checks it runs on the measurement worker; the stand-in has one worker, so nothing to check. */
    public void y() {
    }

    /** Checks the component was initialized; nothing to check in the stand-in. */
    public void C() {
    }
}
