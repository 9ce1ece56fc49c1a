// androidx.datastore State UnInitialized: nothing read yet.
package store;

public final class StoreUninitialized extends StoreState {
    public static final StoreUninitialized INSTANCE = new StoreUninitialized();

    private StoreUninitialized() {
        super(-1);
    }
}
