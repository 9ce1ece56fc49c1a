// Stand-in for Google Analytics for Firebase (play-services-measurement) internal zzhs, a logging bridge held by the scion; the member the tree uses.
package com.google.android.gms.measurement.internal;

public final class zzhs {
    /** The owning scion (zzib). */
    public final Object a;

    public zzhs(zzib owner) {
        this.a = owner;
    }
}
