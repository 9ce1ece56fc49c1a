// kotlinx.coroutines.flow collectWhile's collector (anonymous in kotlinx), as transformWhile builds it.
package rg

import kotlinx.coroutines.flow.FlowCollector

class CollectWhileCollector(@JvmField val transform: Function3<Any?, Any?, Any?, Any?>, @JvmField val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The transform runs with the downstream collector as receiver; false ends the collection.
        @Suppress("UNCHECKED_CAST")
        val step = transform as suspend FlowCollector<Any?>.(Any?) -> Boolean
        if (!step(downstream, value)) throw sg.AbortFlowException(this)
    }
}
