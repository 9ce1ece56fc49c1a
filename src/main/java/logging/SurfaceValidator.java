// media3 util.Log: error logging of the player internals.
package logging;

import android.util.Log;

public final class SurfaceValidator {
    private SurfaceValidator() {
    }

    public static void logError(String message, Throwable error) {
        Log.e("ExoPlayerImplInternal", message, error);
    }
}
