// media3 ParserException: the media container is malformed.
package media;

import java.io.IOException;

public class ContainerParseException extends IOException {
    public ContainerParseException(String message, Throwable cause) {
        super(message, cause);
    }

    /** A malformed-container error; the cause comes first, as the callers pass it. */
    public static ContainerParseException createMalformed(Throwable cause, String message) {
        return new ContainerParseException(message, cause);
    }
}
