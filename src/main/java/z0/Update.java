// androidx.datastore Message.Update (not served; internal of a bundled library): a = transform (a suspend (T) -> T), b = ack, c = lastState, d = callerContext.
package z0;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableDeferred;

public final class Update {
    public final Function2<Object, Object, Object> a;
    public final CompletableDeferred<Object> b;
    public final State c;
    public final CoroutineContext d;

    public Update(Function2<Object, Object, Object> transform, CompletableDeferred<Object> ack, State lastState, CoroutineContext callerContext) {
        this.a = transform;
        this.b = ack;
        this.c = lastState;
        this.d = callerContext;
    }
}
