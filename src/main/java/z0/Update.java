// androidx.datastore Message.Update (not served; internal of a bundled library): the transform (a suspend (T) -> T), its ack, the last state and the caller's context.
package z0;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableDeferred;

public final class Update {
    public final Function2<Object, Object, Object> transform;
    public final CompletableDeferred<Object> ack;
    public final State lastState;
    public final CoroutineContext callerContext;

    public Update(Function2<Object, Object, Object> transform, CompletableDeferred<Object> ack, State lastState, CoroutineContext callerContext) {
        this.transform = transform;
        this.ack = ack;
        this.lastState = lastState;
        this.callerContext = callerContext;
    }
}
