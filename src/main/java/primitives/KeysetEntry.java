// Tink PrimitiveSet.Entry: one key's primitive with its output prefix and key id.
package primitives;

public final class KeysetEntry {
    public final Object primitive;
    public final byte[] prefix;
    public final int keyId;

    public KeysetEntry(Object primitive, byte[] prefix, int keyId) {
        this.primitive = primitive;
        this.prefix = prefix;
        this.keyId = keyId;
    }
}
