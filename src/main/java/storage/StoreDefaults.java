// DataStore preferences: the empty preferences (emptyPreferences()).
package storage;

import java.util.Collections;
import java.util.Map;

public final class StoreDefaults {
    public static final Map<String, Object> EMPTY = Collections.emptyMap();

    private StoreDefaults() {}
}
