// A suspend supplier: get(cont) gives a value, or COROUTINE_SUSPENDED and the value later through cont.
package i4;

import kotlin.coroutines.Continuation;

public interface SuspendSupplier {
    Object get(Continuation<Object> cont);
}
