// Stand-in for Google Analytics for Firebase (play-services-measurement) internal zzpf, the measurement service side; the members the tree uses.
package com.google.android.gms.measurement.internal;

public class zzpf {
    /** The scion, or null before it is set up. */
    public zzib l;
    private final zzhy scheduler = new zzhy();

    /** The worker that measurement tasks run on. */
    public zzhy b() {
        return scheduler;
    }

    /** Goes on with the service's queued work (posted by app.tasks2.DispatchTask's default role); the stand-in queues none. */
    public void L() {
    }

    /** Handles the answer of a measurement upload; the stand-in uploads nothing, so there is nothing to record. */
    public void z(String name, int code, Throwable error, byte[] response, java.util.Map<?, ?> headers) {
    }
}
