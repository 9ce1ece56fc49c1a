// Firebase Crashlytics BreadcrumbSource: hands breadcrumbs to the handler it is given.
package breadcrumbs;

import crashlytics.BreadcrumbHandler;

public interface BreadcrumbSource {
    void setCrashlyticsHandler(BreadcrumbHandler handler);
}
