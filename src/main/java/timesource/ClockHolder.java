// Joda-Time's process-wide clock/zone reference, left read by LiveWallpaperEngine; the one member it reads.
package timesource;

import java.util.concurrent.atomic.AtomicReference;

public final class ClockHolder {
    public static final AtomicReference<Object> clock = new AtomicReference<>();

    private ClockHolder() {}
}
