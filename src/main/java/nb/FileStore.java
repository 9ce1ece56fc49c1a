// Firebase Crashlytics FileStore, the member the code reads (c = its files directory).
package nb;

import java.io.File;

public final class FileStore {
    public final File c;

    public FileStore(File c) {
        this.c = c;
    }
}
