// Glide DefaultImageHeaderParser.Reader.EndOfFileException: the header ended early.
package header;

import java.io.IOException;

public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
