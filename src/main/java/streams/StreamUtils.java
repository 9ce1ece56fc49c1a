// okio Okio.buffer: buffers a sink.
package streams;

import java.io.BufferedWriter;
import java.io.Writer;

public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * Output reaches sink only when the buffer fills, or on flush or close.
     */
    public static BufferedWriter buffer(Writer sink) {
        return new BufferedWriter(sink);
    }
}
