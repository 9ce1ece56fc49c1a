// androidx.datastore DataStoreImpl data's onCompletion block (R8 name): a collector of the store a ends.
package mc

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** completion is not kept: each call runs on its caller's continuation. */
class OnCompletionBlock(private val a: z0.DataStoreImpl, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {
        a.collectors.decrementAndGet()
    }
}
