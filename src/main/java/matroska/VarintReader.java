// media3 VarintReader: reads an EBML variable-length integer; lastLength is the length of the last one read.
package matroska;

import extractor.MediaInput;

public class VarintReader {
    private final byte[] scratch = new byte[8];
    public int lastLength;

    /**
     * Reads a varint of at most maximumAllowedLength bytes. removeLengthMask clears the length
     * marker bit from the value. Returns -1 when allowEndOfInput and the input ended, -2 when the
     * length exceeds the maximum.
     */
    public long readUnsignedVarint(MediaInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) {
        if (!input.readFully(scratch, 0, 1, allowEndOfInput)) {
            return -1;
        }
        int firstByte = scratch[0] & 0xFF;
        int length = 0;
        for (int i = 0; i < 8; i++) {
            if ((firstByte & (1 << (7 - i))) != 0) {
                length = i + 1;
                break;
            }
        }
        if (length == 0) {
            throw new IllegalStateException("No valid varint length mask found");
        }
        if (length > maximumAllowedLength) {
            return -2;
        }
        if (length > 1) {
            input.readFully(scratch, 1, length - 1);
        }
        lastLength = length;
        long value = scratch[0] & 0xFFL;
        if (removeLengthMask) {
            value &= ~(1L << (8 - length));
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (scratch[i] & 0xFFL);
        }
        return value;
    }
}
