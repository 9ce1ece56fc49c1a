// androidx.core ActivityRecreator (package-private there): the ActivityThread members recreate() reaches by reflection, each null when absent.
package activityrecreate;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Resolves hidden Activity and ActivityThread members once, when the class initializes. Each
 * handle is null if its lookup threw, so every use must check for null first.
 */
public final class RecreateHelper {
    /**
     * Posts to this handler run on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field mainThreadField = activityField("mMainThread");
    public static final Field tokenField = activityField("mToken");
    /**
     * The two signatures of performStopActivity are looked up separately, so on a given platform
     * one, both or neither may resolve.
     */
    public static final Method stopMethodWithReason = threadMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method stopMethodLegacy = threadMethod("performStopActivity", IBinder.class, boolean.class);
    /** ActivityThread.requestRelaunchActivity, needed on API 26 and 27 only. */
    public static final Method requestRelaunchMethod = Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
            ? threadMethod("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                    Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    private RecreateHelper() {
    }

    private static Field activityField(String name) {
        try {
            // getDeclaredField finds only fields declared on Activity itself, and setAccessible
            // lets private ones be read.
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            // Catching Throwable keeps a failed lookup from surfacing as an
            // ExceptionInInitializerError during static initialization.
            return null;
        }
    }

    private static Method threadMethod(String name, Class<?>... parameterTypes) {
        try {
            // ActivityThread is looked up by name, so a missing class also ends in the null
            // return.
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
