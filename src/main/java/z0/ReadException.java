// androidx.datastore ReadException state (not served; internal of a bundled library): b = the failure of the last read.
package z0;

public final class ReadException extends State {
    public final Throwable b;

    public ReadException(Throwable readException, int version) {
        super(version);
        this.b = readException;
    }
}
