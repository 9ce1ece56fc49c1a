// Firebase Crashlytics CommonUtils, the members the code calls (streamToString, closeOrLog).
package hb;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Reads the whole stream as one string. */
    public static String streamToString(InputStream is) {
        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /** Closes quietly; null is allowed. */
    public static void closeOrLog(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
