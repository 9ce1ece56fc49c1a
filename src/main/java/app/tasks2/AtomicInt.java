// androidx.datastore AtomicInt (R8 name; not served): b = the wrapped AtomicInteger.
package app.tasks2;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicInt {
    public final AtomicInteger b;

    public AtomicInt(int initialValue) {
        this.b = new AtomicInteger(initialValue);
    }
}
