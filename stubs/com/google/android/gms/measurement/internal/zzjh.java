// Stand-in for play-services-measurement internal zzjh, a consent status.
package com.google.android.gms.measurement.internal;

public enum zzjh {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED
}
