// Firebase Crashlytics' analytics connector listener (AnalyticsConnectorListener.onMessageTriggered): an analytics event to route.
package app.events;

import android.os.Bundle;

public interface EventCallback {
    void dispatchEvent(Bundle event);
}
