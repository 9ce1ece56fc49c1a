// Stand-in for Google Analytics for Firebase (play-services-measurement) internal zzal, the measurement config; the members the tree uses.
package com.google.android.gms.measurement.internal;

public final class zzal {
    /** The owning scion (zzib). */
    public final Object a;
    /** Whether this is the app's main process; null until found out. */
    public Boolean e;

    public zzal(zzib owner) {
        this.a = owner;
    }

    /** The measurement library version. */
    public long D() {
        return 130000L;
    }

    /** A config flag for an app (null: this app); the stand-in has no server config, so the flag's default. */
    public boolean I(String appId, zzfx<Boolean> flag) {
        return flag.a(null);
    }
}
