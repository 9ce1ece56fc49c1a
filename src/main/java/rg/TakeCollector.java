// kotlinx.coroutines take(n) collector: passes values on and, once the limit is reached and the last value was taken, aborts the upstream flow with the owner's AbortFlowException (sg.AbortFlowException).
package rg;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;

public final class TakeCollector implements FlowCollector<Object> {
    public final Ref.IntRef counter;
    public final FlowCollector<Object> downstream;
    public final Object owner;
    public final int limit;

    @SuppressWarnings("unchecked")
    public TakeCollector(Ref.IntRef counter, FlowCollector<?> downstream, Object owner, int limit) {
        this.counter = counter;
        this.downstream = (FlowCollector<Object>) downstream;
        this.owner = owner;
        this.limit = limit;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        counter.element++;
        if (counter.element < limit) {
            return downstream.emit(value, continuation);
        }
        // The last value: once it is taken downstream, the upstream is aborted.
        Object result = downstream.emit(value, new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object outcome) {
                continuation.resumeWith(outcome instanceof Result.Failure ? outcome : ResultKt.createFailure(new sg.AbortFlowException(owner)));
            }
        });
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        throw new sg.AbortFlowException(owner);
    }
}
