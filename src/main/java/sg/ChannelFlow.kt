// kotlinx.coroutines.flow.internal ChannelFlow (its collectTo is protected), the members the code uses.
package sg

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

abstract class ChannelFlow(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow,
) : Flow<Any?> {

    /** Sends this flow's values into the producer's channel. */
    abstract suspend fun collectTo(scope: ProducerScope<Any?>)

    /** Produces into a channel in a new scope and emits what arrives (body 7 of c4.SuspendLambdas). */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        coroutineScope(c4.SuspendLambdas(collector, this, null, 7) as suspend CoroutineScope.() -> Unit)
    }
}
