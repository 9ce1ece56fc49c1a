// An entry ordered by its timestamp (SortComparator's default kind; owner library unidentified).
package entries;

public class TimedEntry {
    public final long timestamp;

    public TimedEntry(long timestamp) {
        this.timestamp = timestamp;
    }
}
