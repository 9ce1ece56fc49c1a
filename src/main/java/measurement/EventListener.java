// Firebase Analytics (measurement) event logger interface.
package measurement;

import android.os.Bundle;

public interface EventListener {
    void logEventToAnalytics(String appId, String name, Bundle params);
}
