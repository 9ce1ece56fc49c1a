// Unidentified suspend supplier (R8 name), the member the code calls: a(cont) gives a value, or COROUTINE_SUSPENDED and the value later through cont.
package i4;

import kotlin.coroutines.Continuation;

public interface SuspendSupplier {
    Object a(Continuation<Object> cont);
}
