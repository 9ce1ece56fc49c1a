// kotlin ResultKt helpers (@PublishedApi internal in the stdlib), the members the code calls: e0 = throwOnFailure, q = createFailure.
package wa;

import kotlin.ResultKt;

public final class RawResults {
    private RawResults() {
    }

    /** Throws the failure a raw Result value carries; a success value passes. */
    public static void e0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The raw Result value for a failure. */
    public static Object q(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
