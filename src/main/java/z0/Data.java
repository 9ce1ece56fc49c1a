// androidx.datastore Data state (not served; internal of a bundled library): the value and its hash code.
package z0;

public final class Data extends State {
    public final Object value;
    public final int valueHash;

    public Data(Object value, int hashCode, int version) {
        super(version);
        this.value = value;
        this.valueHash = hashCode;
    }
}
