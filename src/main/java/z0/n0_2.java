// androidx.datastore ReadException state (not served; internal of a bundled library): b = the failure of the last read.
package z0;

public final class n0_2 extends v0_2 {
    public final Throwable b;

    public n0_2(Throwable readException, int version) {
        super(version);
        this.b = readException;
    }
}
