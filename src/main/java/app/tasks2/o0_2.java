// androidx.datastore AtomicInt (R8 name; not served): b = the wrapped AtomicInteger.
package app.tasks2;

import java.util.concurrent.atomic.AtomicInteger;

public final class o0_2 {
    public final AtomicInteger b;

    public o0_2(int initialValue) {
        this.b = new AtomicInteger(initialValue);
    }
}
