// androidx.datastore State ReadException: the last read failed.
package store;

public final class StoreReadException extends StoreState {
    public final Throwable readException;

    public StoreReadException(Throwable readException, int version) {
        super(version);
        this.readException = readException;
    }
}
