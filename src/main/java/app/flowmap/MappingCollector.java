// kotlinx-coroutines Flow.map's collector: each value goes through the mapper, then on to the downstream collector.
package app.flowmap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Sits between an upstream emitter and the downstream collector: each emitted value goes through
 * mapper, and only the mapped result is handed to downstream.
 */
public final class MappingCollector implements FlowCollector<Object> {
    public final FlowCollector<Object> downstream;
    public final Function2<Object, Continuation<Object>, Object> mapper;

    public MappingCollector(FlowCollector<Object> downstream, Function2<Object, Continuation<Object>, Object> mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // The mapper is a suspend function called directly with the caller's continuation, so it
        // either returns the mapped value or the suspension marker.
        Object mapped = mapper.invoke(value, continuation);
        // On suspension the marker goes back up unchanged and downstream.emit is skipped here, so
        // the caller suspends too.
        if (mapped == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return mapped;
        }
        return downstream.emit(mapped, continuation);
    }
}
