// Firebase Crashlytics FileStore, the member the code reads (c = its files directory).
package nb;

import java.io.File;

public final class c_2 {
    public final File c;

    public c_2(File c) {
        this.c = c;
    }
}
