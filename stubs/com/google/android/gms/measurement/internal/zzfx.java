// Stand-in for play-services-measurement internal zzfx, its config flags with their defaults; the flags the tree reads.
package com.google.android.gms.measurement.internal;

public final class zzfx<V> {
    /** Whether trigger-registration failures are classified (retriable, delayed, dropped). */
    public static final zzfx<Boolean> U0 = new zzfx<>(Boolean.TRUE);
    /** The longest delay (seconds) before a failed trigger registration stops being retried. */
    public static final zzfx<Integer> x0 = new zzfx<>(64);

    public final V defaultValue;

    public zzfx(V defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** The flag's value; the stand-in has no server config, so the default. */
    public V a(Object unused) {
        return defaultValue;
    }
}
