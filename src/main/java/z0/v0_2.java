// androidx.datastore State (not served; internal of a bundled library): a = version of the cached value.
package z0;

public abstract class v0_2 {
    public final int a;

    protected v0_2(int version) {
        this.a = version;
    }
}
