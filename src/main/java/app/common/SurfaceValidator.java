// media3 Assertions: state checks that throw.
package app.common;

public final class SurfaceValidator {
    private SurfaceValidator() {}

    /** checkState: throws IllegalStateException when the expression is false. */
    public static void check(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
