// androidx.datastore DataStoreImpl's suspend blocks, by kind: 0 = data's onStart (counts a collector), 2 = readState.
package z0

import kotlin.coroutines.Continuation

/** completion is not kept: each call runs on its caller's continuation. */
class DataStoreBlocks(private val dataStore: DataStoreImpl, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? {
        if (kind == 0) {
            dataStore.collectors.incrementAndGet()
            return Unit
        }
        return dataStore.readState()
    }
}
