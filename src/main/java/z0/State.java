// androidx.datastore State (not served; internal of a bundled library): the cached value's version.
package z0;

public abstract class State {
    public final int version;

    protected State(int version) {
        this.version = version;
    }
}
