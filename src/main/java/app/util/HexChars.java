// Glide Util's hex digits and the shared buffer a SHA-256 hex string is written into.
package app.util;

public final class HexChars {
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();
    /** Two characters per byte of a 32-byte SHA-256 digest. */
    public static final char[] BUFFER = new char[64];

    private HexChars() {}
}
