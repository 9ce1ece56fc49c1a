// kotlinx.coroutines.flow.internal ThrowingCollector (internal in kotlinx): a collector that only throws its error.
package rg

import kotlinx.coroutines.flow.FlowCollector

class ThrowingCollector(@JvmField val error: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw error
    }
}
