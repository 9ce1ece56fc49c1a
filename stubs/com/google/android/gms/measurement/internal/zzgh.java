// Stand-in for play-services-measurement internal zzgh, the app's measurement identity; the member the tree reads (its app id).
package com.google.android.gms.measurement.internal;

public final class zzgh {
    public final zzib owner;

    public zzgh(zzib owner) {
        this.owner = owner;
    }

    /** The app id (the package name). */
    public String E() {
        return owner.a.getPackageName();
    }

    /** Drops the state kept for an expired session; the stand-in keeps none. */
    public void D() {
    }
}
