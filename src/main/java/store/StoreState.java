// androidx.datastore's in-memory cache State (UnInitialized, Data, ReadException, Final are its subclasses), the states MultiListener's cache keeps; version orders the data.
package store;

public abstract class StoreState {
    public final int version;

    protected StoreState(int version) {
        this.version = version;
    }
}
