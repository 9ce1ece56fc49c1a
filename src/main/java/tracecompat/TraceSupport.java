// androidx.core TraceCompat's reflected Trace.isTagEnabled (private there), looked up once; null when absent.
package tracecompat;

import android.os.Trace;

import java.lang.reflect.Method;

public final class TraceSupport {
    public static final Method traceMethod = lookUp();

    private TraceSupport() {
    }

    private static Method lookUp() {
        try {
            return Trace.class.getMethod("isTagEnabled", long.class);
        } catch (Throwable t) {
            return null;
        }
    }
}
