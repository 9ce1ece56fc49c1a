// kotlin.coroutines.jvm.internal.SuspendLambda (internal in the stdlib), the members the code uses: a suspend lambda that is its own continuation.
package vf

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SuspendLambda(val arity: Int, private val completion: Continuation<Any?>?) : Continuation<Any?> {

    /** A fresh copy bound to the argument and the completion, ready to run from its first label. */
    abstract fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    /** Runs the body from its current label with a raw result (a value or a failure); returns its value, or COROUTINE_SUSPENDED. */
    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    /** Resumes the body; once it ends, the completion gets its value or failure. */
    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.fold({ it }, { wa.RawResults.createFailure(it) }))
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion?.resumeWith(outcome)
    }
}
