// Stand-in for play-services-measurement internal zzog, a Privacy Sandbox trigger URI to register: the URI, when it came and its source.
package com.google.android.gms.measurement.internal;

public final class zzog {
    public final String a;
    public final long b;
    public final int c;

    public zzog(String uri, long timestamp, int source) {
        this.a = uri;
        this.b = timestamp;
        this.c = source;
    }
}
