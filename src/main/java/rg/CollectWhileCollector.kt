// kotlinx.coroutines.flow collectWhile's collector (anonymous in kotlinx), as transformWhile builds it: a = the transform, b = the downstream collector.
package rg

import kotlinx.coroutines.flow.FlowCollector

class CollectWhileCollector(@JvmField val a: Function3<Any?, Any?, Any?, Any?>, @JvmField val b: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The transform runs with the downstream collector as receiver; false ends the collection.
        @Suppress("UNCHECKED_CAST")
        val transform = a as suspend FlowCollector<Any?>.(Any?) -> Boolean
        if (!transform(b, value)) throw sg.AbortFlowException(this)
    }
}
