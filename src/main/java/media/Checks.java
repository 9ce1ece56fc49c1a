// media3 Assertions.checkStateNotNull: the value, or an IllegalStateException when it is null.
package media;

public final class Checks {
    private Checks() {}

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new IllegalStateException();
        }
        return value;
    }
}
