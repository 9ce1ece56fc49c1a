// androidx.datastore AtomicInt (not served): a wrapped AtomicInteger.
package app.tasks2;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicInt {
    public final AtomicInteger delegate;

    public AtomicInt(int initialValue) {
        this.delegate = new AtomicInteger(initialValue);
    }
}
