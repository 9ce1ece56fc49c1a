// Stand-in for Firebase Crashlytics' breadcrumb handler: breadcrumbs go to CrashlyticsCore's log on its background worker.
package crashlytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BreadcrumbHandler {
    public final Core core;

    public BreadcrumbHandler(Core core) {
        this.core = core;
    }

    /** Crashlytics' CrashlyticsCore: when it started, and its background worker. */
    public static class Core {
        public final long startTime = System.currentTimeMillis();
        public final Worker backgroundWorker = new Worker();
    }

    /** Crashlytics' CrashlyticsBackgroundWorker. */
    public static class Worker {
        public final ExecutorService executor = Executors.newSingleThreadExecutor();
    }
}
