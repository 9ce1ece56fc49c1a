// media3 ParsableByteArray: a byte array read from a position up to a limit, big-endian.
package bytes;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class ByteReader {
    public byte[] data;
    public int position;
    public int limit;

    /**
     * Starts empty with limit 0, so reset must grow data before anything can be read.
     */
    public ByteReader() {
        this.data = new byte[0];
    }

    public ByteReader(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public ByteReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    /** Resets the position to 0 and the limit to limit, growing data if it is too small. */
    public void reset(int limit) {
        // data only grows: reset(4) on a 10-byte array keeps all 10 bytes and sets limit 4, while
        // growing replaces the array and drops its contents.
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.position = 0;
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        // position may equal limit, meaning no bytes are left; skipBytes goes through this check,
        // so a negative count can move back.
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public long readUnsignedInt() {
        // Big-endian: bytes 01 02 03 04 give 0x01020304; the long masks keep four 0xFF bytes
        // positive as 4294967295.
        return (data[position++] & 0xFFL) << 24
                | (data[position++] & 0xFFL) << 16
                | (data[position++] & 0xFFL) << 8
                | (data[position++] & 0xFFL);
    }

    public String readString(int length) {
        return readString(length, StandardCharsets.UTF_8);
    }

    public String readString(int length, Charset charset) {
        // length counts bytes, not characters, and position advances by that byte count.
        String result = new String(data, position, length, charset);
        position += length;
        return result;
    }
}
