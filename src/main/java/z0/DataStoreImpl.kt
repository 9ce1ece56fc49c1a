// androidx.datastore DataStoreImpl (not served; internal of a bundled library), the members the code uses: c = scope, h = inMemoryCache, l = writeActor; kept in memory here.
package z0

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class DataStoreImpl(@JvmField val c: CoroutineScope, private val initialValue: Any?) {
    @JvmField val h = InMemoryCache()
    @JvmField val l = SimpleActor(c) { message -> handleUpdate(message as Update) }
    /** Active collectors of data, counted by its onStart and onCompletion blocks. */
    @JvmField val collectors = AtomicInteger()

    /** readState(): the cached state, set to the initial value when nothing was read yet. */
    fun readState(): State {
        val current = h.p()
        if (current is UnInitialized) h.b.compareAndSet(current, Data(initialValue, initialValue.hashCode(), 0))
        return h.p()
    }

    /** Runs an update's transform on the current value, caches a changed result and answers the ack. */
    private suspend fun handleUpdate(update: Update) {
        update.b.completeWith(runCatching {
            val current = readState()
            if (current is ReadException) throw current.b
            if (current is Final) throw current.b
            val data = current as Data
            @Suppress("UNCHECKED_CAST")
            val transform = update.a as suspend (Any?) -> Any?
            val newValue = withContext(update.d) { transform(data.b) }
            if (newValue != data.b) h.b.value = Data(newValue, newValue.hashCode(), data.a + 1)
            newValue
        })
    }

    /** DataStoreInMemoryCache: b = the cached state as a flow, p() = currentState. */
    class InMemoryCache {
        @JvmField val b = MutableStateFlow<Any?>(UnInitialized())

        fun p(): State = b.value as State
    }

    /** SimpleActor: b = scope, c = consumeMessage, d = messageQueue, e = remainingMessages. */
    class SimpleActor(@JvmField val b: CoroutineScope, @JvmField val c: suspend (Any?) -> Unit) {
        @JvmField val d = Channel<Any?>(Channel.UNLIMITED)
        @JvmField val e = app.tasks2.AtomicInt(0)
    }
}
