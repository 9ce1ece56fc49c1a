// Tink CryptoFormat, the member the code reads: RAW keys write no prefix.
package primitives;

public final class Prefixes {
    public static final byte[] RAW_PREFIX = new byte[0];

    private Prefixes() {
    }
}
