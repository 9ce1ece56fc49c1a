// Firebase Crashlytics FileStore, the member the code reads: its files directory.
package nb;

import java.io.File;

public final class FileStore {
    public final File filesDir;

    public FileStore(File filesDir) {
        this.filesDir = filesDir;
    }
}
