// androidx.datastore DataStoreImpl's merged suspend lambdas (R8 name), the forms the code builds: 0 = data's onStart (counts a collector), 2 = readState.
package z0

import kotlin.coroutines.Continuation

/** completion is not kept: each call runs on its caller's continuation. */
class DataStoreBlocks(private val a: DataStoreImpl, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val b: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? {
        if (b == 0) {
            a.collectors.incrementAndGet()
            return Unit
        }
        return a.readState()
    }
}
