// Merged suspend lambdas beside SuspendLambdas (R8 name), the forms the code builds: 8 = ChannelFlow's collectToFun, 14 = DataStore SimpleActor's consumer.
package c4

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive

/** completion is not kept: each call runs on its caller's continuation. */
class ScopeLambdas(private val a: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val b: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (b == 8) {
            @Suppress("UNCHECKED_CAST")
            (a as sg.ChannelFlow).collectTo(scope as ProducerScope<Any?>)
            return
        }
        // Takes messages while any are pending; the sender launches this only for the first one.
        val actor = a as z0.DataStoreImpl.SimpleActor
        val remaining = actor.e.b
        check(remaining.get() > 0)
        do {
            actor.b.ensureActive()
            actor.c(actor.d.receive())
        } while (remaining.decrementAndGet() != 0)
    }
}
