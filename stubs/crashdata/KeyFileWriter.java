// Stand-in for Firebase Crashlytics' MetaDataStore: where a session's custom keys would be written; the stand-in keeps the last ones.
package crashdata;

import java.util.Map;

public class KeyFileWriter {
    public String lastSessionId;
    public Map lastKeys;
    public boolean lastInternal;

    public void writeKeys(String sessionId, Map keys, boolean isInternal) {
        lastSessionId = sessionId;
        lastKeys = keys;
        lastInternal = isInternal;
    }
}
