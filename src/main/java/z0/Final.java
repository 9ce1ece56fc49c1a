// androidx.datastore Final state (not served; internal of a bundled library): the store is closed, and why.
package z0;

public final class Final extends State {
    public final Throwable finalException;

    public Final(Throwable finalException) {
        super(Integer.MAX_VALUE);
        this.finalException = finalException;
    }
}
