// play-services-measurement's delayed task (zzay-like): runs its step once, a given time from now, on the main thread.
// Kind 1: retries the waiting trigger URI registrations of the front end.
package app.util2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.measurement.internal.zzib;
import com.google.android.gms.measurement.internal.zzli;

public final class DelayedRunnable implements Runnable {
    public final zzli service;
    public final zzib scion;
    public final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DelayedRunnable(zzli service, zzib scion, int kind) {
        this.service = service;
        this.scion = scion;
        this.kind = kind;
    }

    /** Runs once delayMs from now; a pending run is replaced. */
    public void schedule(long delayMs) {
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMs);
    }

    @Override
    public void run() {
        service.W();
    }
}
