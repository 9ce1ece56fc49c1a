// kotlinx.coroutines.channels ProducerCoroutine (internal in kotlinx), what the code builds and starts: a child coroutine sending into the channel its reader receives from.
package qg

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

class ProducerCoroutine(parentContext: CoroutineContext, private val queue: Channel<Any?>) :
    ProducerScope<Any?>, Channel<Any?> by queue, Continuation<Unit> {

    private val job = Job(parentContext[Job])

    override val coroutineContext: CoroutineContext = parentContext + job
    override val context: CoroutineContext get() = coroutineContext
    override val channel: SendChannel<Any?> get() = this

    /** Runs the block as this coroutine. */
    @OptIn(InternalCoroutinesApi::class)
    fun <R> start(start: CoroutineStart, receiver: R, block: suspend R.() -> Unit) {
        start(block, receiver, this)
    }

    /** The block ended: the channel closes (with the failure, if any) and the job completes. */
    override fun resumeWith(result: Result<Unit>) {
        val failure = result.exceptionOrNull()
        queue.close(failure)
        if (failure == null) job.complete() else job.completeExceptionally(failure)
    }
}
