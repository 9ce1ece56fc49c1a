// DataStore ReplaceFileCorruptionHandler: on a corrupt file the store starts again from the given value.
package corruption;

public final class CorruptionHandler {
    public final Object replacement;

    public CorruptionHandler(Object replacement) {
        this.replacement = replacement;
    }
}
