// Firebase Crashlytics CrashlyticsReportPersistence: its file store, and deleting report files.
package app.files;

import java.io.File;
import java.util.List;

public final class Constants {
    public final FileStore fileStore;

    public Constants(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    public static void deleteAll(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }
}
