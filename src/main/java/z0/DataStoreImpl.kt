// androidx.datastore DataStoreImpl (not served; internal of a bundled library), the members the code uses; kept in memory here.
package z0

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class DataStoreImpl(@JvmField val scope: CoroutineScope, private val initialValue: Any?) {
    @JvmField val inMemoryCache = InMemoryCache()
    @JvmField val writeActor = SimpleActor(scope) { message -> handleUpdate(message as Update) }
    /** Active collectors of data, counted by its onStart and onCompletion blocks. */
    @JvmField val collectors = AtomicInteger()

    /** readState(): the cached state, set to the initial value when nothing was read yet. */
    fun readState(): State {
        val current = inMemoryCache.currentState()
        if (current is UnInitialized) inMemoryCache.flow.compareAndSet(current, Data(initialValue, initialValue.hashCode(), 0))
        return inMemoryCache.currentState()
    }

    /** Runs an update's transform on the current value, caches a changed result and answers the ack. */
    private suspend fun handleUpdate(update: Update) {
        update.ack.completeWith(runCatching {
            val current = readState()
            if (current is ReadException) throw current.readException
            if (current is Final) throw current.finalException
            val data = current as Data
            @Suppress("UNCHECKED_CAST")
            val transform = update.transform as suspend (Any?) -> Any?
            val newValue = withContext(update.callerContext) { transform(data.value) }
            if (newValue != data.value) inMemoryCache.flow.value = Data(newValue, newValue.hashCode(), data.version + 1)
            newValue
        })
    }

    /** DataStoreInMemoryCache: the cached state as a flow. */
    class InMemoryCache {
        @JvmField val flow = MutableStateFlow<Any?>(UnInitialized())

        fun currentState(): State = flow.value as State
    }

    /** SimpleActor: takes each message of its queue in turn. */
    class SimpleActor(@JvmField val scope: CoroutineScope, @JvmField val consumeMessage: suspend (Any?) -> Unit) {
        @JvmField val messageQueue = Channel<Any?>(Channel.UNLIMITED)
        @JvmField val remainingMessages = app.tasks2.AtomicInt(0)
    }
}
