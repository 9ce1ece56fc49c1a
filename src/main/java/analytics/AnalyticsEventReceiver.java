// Firebase Crashlytics AnalyticsEventReceiver: receives the analytics events Crashlytics listens to (as breadcrumbs).
package analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void enqueueEvent(Bundle params, String name);
}
