// Stand-in for Google Analytics for Firebase (play-services-measurement) internal zzpo, the measurement utils; the members the tree uses.
package com.google.android.gms.measurement.internal;

import java.security.SecureRandom;

public final class zzpo {
    /** The owning scion (zzib). */
    public final Object a;
    private SecureRandom random;

    public zzpo(zzib owner) {
        this.a = owner;
    }

    /** The shared random source, made on first use. */
    public synchronized SecureRandom w0() {
        if (random == null) {
            random = new SecureRandom();
        }
        return random;
    }
}
