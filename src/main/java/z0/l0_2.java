// androidx.datastore Final state (not served; internal of a bundled library): the store is closed; b = why.
package z0;

public final class l0_2 extends v0_2 {
    public final Throwable b;

    public l0_2(Throwable finalException) {
        super(Integer.MAX_VALUE);
        this.b = finalException;
    }
}
