// okhttp3 DiskLruCache: the state and steps its cleanup runnable uses.
package diskcache;

import java.io.IOException;
import java.io.Writer;

public abstract class DiskCache {
    public boolean initialized;
    public boolean closed;
    public boolean mostRecentTrimFailed;
    public boolean mostRecentRebuildFailed;
    /** Journal entries written since the last rebuild. */
    public int redundantOpCount;
    public Writer journalWriter;

    /** Evicts entries until the cache fits its maximum size. */
    public abstract void trimToSize() throws IOException;

    /** Whether the journal has grown enough (2000 redundant ops, and more than live entries) to be rewritten. */
    public abstract boolean journalRebuildRequired();

    public abstract void rebuildJournal() throws IOException;
}
