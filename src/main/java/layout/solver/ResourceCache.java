// Roles in one class. As Tink PrimitiveSet (PrefixedAead): the keyset's entries, its primary, and its monitoring annotations.
package layout.solver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import primitives.KeysetEntry;

public class ResourceCache {
    /** Tink PrimitiveSet: annotations for monitoring; empty when the keyset is not monitored. */
    public final KeysetInfo keysetInfo = new KeysetInfo();
    public final List<KeysetEntry> entries = new ArrayList<>();
    public KeysetEntry primary;

    /** The entries whose output prefix equals the given one, in the order they were added. */
    public List<KeysetEntry> getEntries(byte[] prefix) {
        List<KeysetEntry> found = new ArrayList<>();
        for (KeysetEntry entry : entries) {
            if (Arrays.equals(entry.prefix, prefix)) {
                found.add(entry);
            }
        }
        return found;
    }

    /** Tink MonitoringAnnotations. */
    public static final class KeysetInfo {
        public final Map<String, String> entries = new HashMap<>();
    }
}
