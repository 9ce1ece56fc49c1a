// DataStore data's takeWhile test (the code builds it as kind 1): go on until the Final state.
package qc

import kotlin.coroutines.Continuation

/** arity and completion are not kept: each call runs on its caller's continuation. */
class UntilFinal(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean = state !is z0.Final
}
