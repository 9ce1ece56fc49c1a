// media3 ExtractorInput: the bytes an extractor reads (read errors surface as unchecked exceptions here).
package extractor;

public interface MediaInput {
    /** Reads exactly length bytes into target at offset. */
    void readFully(byte[] target, int offset, int length);

    /** Like readFully, but returns false instead of failing when the input ends before the first byte and allowEndOfInput is set. */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    void skipFully(int length);
}
