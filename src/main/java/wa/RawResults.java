// kotlin ResultKt helpers (@PublishedApi internal in the stdlib), the members the code calls.
package wa;

import kotlin.ResultKt;

public final class RawResults {
    private RawResults() {
    }

    /** Throws the failure a raw Result value carries; a success value passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The raw Result value for a failure. */
    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
