// androidx.datastore Final state (not served; internal of a bundled library): the store is closed; b = why.
package z0;

public final class Final extends State {
    public final Throwable b;

    public Final(Throwable finalException) {
        super(Integer.MAX_VALUE);
        this.b = finalException;
    }
}
