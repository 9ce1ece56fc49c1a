// androidx.datastore ReadException state (not served; internal of a bundled library): the failure of the last read.
package z0;

public final class ReadException extends State {
    public final Throwable readException;

    public ReadException(Throwable readException, int version) {
        super(version);
        this.readException = readException;
    }
}
