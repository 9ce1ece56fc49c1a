// Stand-in for Firebase Crashlytics: the uncaught-exception callable of CrashlyticsController (its outer controller).
package config;

import crashlytics.ReportController;

public class ConfigComponent {
    public final ReportController client;

    public ConfigComponent(ReportController client) {
        this.client = client;
    }
}
