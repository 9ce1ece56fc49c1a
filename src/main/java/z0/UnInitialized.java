// androidx.datastore UnInitialized state (not served; internal of a bundled library): nothing read yet.
package z0;

public final class UnInitialized extends State {
    public UnInitialized() {
        super(-1);
    }
}
