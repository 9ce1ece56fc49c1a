// kotlinx.coroutines.flow.internal ThrowingCollector (internal in kotlinx): a collector that only throws a, its failure.
package rg

import kotlinx.coroutines.flow.FlowCollector

class ThrowingCollector(@JvmField val a: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw a
    }
}
