// androidx.datastore UnInitialized state (not served; internal of a bundled library): nothing read yet.
package z0;

public final class x0_2 extends v0_2 {
    public x0_2() {
        super(-1);
    }
}
