// kotlin Result.exceptionOrNull on a raw Result value (Result.Failure is internal in the stdlib), the member the code calls.
package pf;

import kotlin.Result;

public final class RawResultFailure {
    private RawResultFailure() {
    }

    /** The failure's exception, or null for a success value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
