// androidx.datastore State (not served; internal of a bundled library): a = version of the cached value.
package z0;

public abstract class State {
    public final int a;

    protected State(int version) {
        this.a = version;
    }
}
