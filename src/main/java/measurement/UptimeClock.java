// datatransport UptimeClock: the time since boot in ms.
package measurement;

import android.os.SystemClock;

public final class UptimeClock {
    public final int kind;

    public UptimeClock(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
