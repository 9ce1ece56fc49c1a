// Suspend blocks run in a coroutine scope, by kind: 8 = ChannelFlow's collectToFun, 14 = DataStore SimpleActor's consumer.
package c4

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive

/** completion is not kept: each call runs on its caller's continuation. */
class ScopeLambdas(private val target: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 8) {
            @Suppress("UNCHECKED_CAST")
            (target as sg.ChannelFlow).collectTo(scope as ProducerScope<Any?>)
            return
        }
        // Takes messages while any are pending; the sender launches this only for the first one.
        val actor = target as z0.DataStoreImpl.SimpleActor
        val remaining = actor.remainingMessages.delegate
        check(remaining.get() > 0)
        do {
            actor.scope.ensureActive()
            actor.consumeMessage(actor.messageQueue.receive())
        } while (remaining.decrementAndGet() != 0)
    }
}
