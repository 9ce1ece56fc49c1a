// Glide DefaultImageHeaderParser.Reader: big-endian reads from an image header.
package header;

import java.io.IOException;

public interface ByteReader {
    int readUnsignedShort() throws IOException;

    short readByte() throws IOException;

    /** Reads up to length bytes into buffer; returns the count read. */
    int readFully(int length, byte[] buffer) throws IOException;

    long skip(long count) throws IOException;
}
