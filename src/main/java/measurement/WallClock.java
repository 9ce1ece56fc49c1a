// datatransport WallTimeClock: the wall-clock time in ms.
package measurement;

public final class WallClock {
    public final int kind;

    public WallClock(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return System.currentTimeMillis();
    }
}
