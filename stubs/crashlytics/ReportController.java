// Stand-in for Firebase Crashlytics' CrashlyticsController: the members the merged continuations call (its reports go nowhere).
package crashlytics;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import app.files.FileStore;
import app.settings.DataCollectionGate;

import java.io.File;
import java.io.FilenameFilter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReportController {
    /** Sends the stored crash reports (the reporting coordinator). */
    public final ReportSender reportSender = new ReportSender();
    /** The current session (its id). */
    public final IdProvider idProvider = new IdProvider();
    /** Completed once the unsent reports have been handled. */
    public final TaskCompletionSource<Void> reportsSent = new TaskCompletionSource<>();
    /** Where Crashlytics keeps its files (a folder of the temp dir in the stand-in). */
    public final FileStore fileStore = new FileStore(new File(System.getProperty("java.io.tmpdir"), ".crashlytics"));
    /** The app-exception marker files (APP_EXCEPTION_MARKER_FILTER). */
    public static final FilenameFilter reportFilter = (dir, name) -> name.startsWith(".ae");
    /** Whether data collection was approved (dataCollectionArbiter). */
    public final DataCollectionGate dataCollection = new DataCollectionGate();
    /** Its background worker (backgroundWorker). */
    public final Workers workers = new Workers();

    /** Logs the stored app-exception events to analytics (logAnalyticsAppExceptionEvents); nothing is stored here. */
    public static Task<Void> flushPending(ReportController controller) {
        return Tasks.forResult(null);
    }

    /** Crashlytics' SessionReportingCoordinator. */
    public static class ReportSender {
        /** The report persistence (app.files.Constants). */
        public Object store;

        /** Sends the finalized reports of other sessions than sessionId; there are none in the stand-in. */
        public Task<Void> sendReports(Object executor, String sessionId) {
            return Tasks.forResult(null);
        }
    }

    /** The current session's identifier. */
    public static class IdProvider {
        public String id;
    }

    /** Crashlytics' CrashlyticsBackgroundWorker. */
    public static class Workers {
        public final ExecutorService executor = Executors.newSingleThreadExecutor();
    }
}
