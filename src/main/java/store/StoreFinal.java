// androidx.datastore State Final: the store was closed; no state replaces it.
package store;

public final class StoreFinal extends StoreState {
    public final Throwable finalException;

    public StoreFinal(Throwable finalException) {
        super(Integer.MAX_VALUE);
        this.finalException = finalException;
    }
}
