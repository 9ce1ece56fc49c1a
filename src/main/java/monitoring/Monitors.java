// Tink MonitoringUtil, the members PrefixedAead uses.
package monitoring;

import layout.solver.ResourceCache;
import logging.InsetsListener;

public final class Monitors {
    /** Logger that records nothing. */
    public static final InsetsListener defaultLogger = new InsetsListener() {
    };

    private Monitors() {
    }

    public static ResourceCache.KeysetInfo getKeysetInfo(ResourceCache primitiveSet) {
        return primitiveSet.keysetInfo;
    }
}
