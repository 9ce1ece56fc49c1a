// PreferenceDataStoreFactory: a preferences store over a file; this one holds its values in memory, starting from the handler's replacement.
package datastore;

import corruption.CorruptionHandler;
import storage.StoreFileProducer;

import java.util.HashMap;
import java.util.Map;

public final class StoreFactory {
    private StoreFactory() {}

    public static Map<String, Object> create(CorruptionHandler corruptionHandler, StoreFileProducer produceFile) {
        Map<String, Object> values = new HashMap<>();
        if (corruptionHandler.replacement instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) corruptionHandler.replacement).entrySet()) {
                values.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return values;
    }
}
