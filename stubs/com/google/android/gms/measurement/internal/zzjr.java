// Stand-in for play-services-measurement internal zzjr, a measurement configuration component (no member is read).
package com.google.android.gms.measurement.internal;

public final class zzjr {
}
