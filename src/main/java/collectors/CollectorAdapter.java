// kotlinx.coroutines flow-operator collector: passes each value on to the downstream collector (kinds 1 and 2 alike).
package collectors;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorAdapter implements FlowCollector<Object> {
    public final FlowCollector<Object> downstream;
    public final int kind;

    @SuppressWarnings("unchecked")
    public CollectorAdapter(FlowCollector<?> downstream, int kind) {
        this.downstream = (FlowCollector<Object>) downstream;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        return downstream.emit(value, continuation);
    }
}
