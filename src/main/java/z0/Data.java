// androidx.datastore Data state (not served; internal of a bundled library): b = value, c = its hash code.
package z0;

public final class Data extends State {
    public final Object b;
    public final int c;

    public Data(Object value, int hashCode, int version) {
        super(version);
        this.b = value;
        this.c = hashCode;
    }
}
