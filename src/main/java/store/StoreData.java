// androidx.datastore State Data: the value read, its hash and its version.
package store;

public final class StoreData extends StoreState {
    public final Object value;
    public final int valueHash;

    public StoreData(Object value, int valueHash, int version) {
        super(version);
        this.value = value;
        this.valueHash = valueHash;
    }
}
