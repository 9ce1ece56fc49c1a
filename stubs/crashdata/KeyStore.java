// Stand-in for Firebase Crashlytics' KeysMap: custom keys, copied out for writing.
package crashdata;

import java.util.HashMap;
import java.util.Map;

public class KeyStore {
    private final Map<String, String> keys = new HashMap<>();

    public synchronized void put(String key, String value) {
        keys.put(key, value);
    }

    public synchronized Map<String, String> snapshot() {
        return new HashMap<>(keys);
    }
}
