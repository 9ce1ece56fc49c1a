// androidx.datastore DataStoreImpl data's onCompletion block: a collector of the store ends.
package mc

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** completion is not kept: each call runs on its caller's continuation. */
class OnCompletionBlock(private val dataStore: z0.DataStoreImpl, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {
        dataStore.collectors.decrementAndGet()
    }
}
