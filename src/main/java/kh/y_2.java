// okio BufferedSource (okio is not on the class path), the member the code calls: q() = readLongLe().
package kh;

public interface y_2 {
    /** Reads eight bytes as a little-endian long. */
    long q() throws java.io.IOException;
}
