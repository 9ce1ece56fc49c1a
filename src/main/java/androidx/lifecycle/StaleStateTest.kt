// Merged suspend lambdas (R8 name); the form the code builds, kind 5, is DataStore data's dropWhile test: skip data no newer than the state a already emitted.
package androidx.lifecycle

import kotlin.coroutines.Continuation

/** completion is not kept: each call runs on its caller's continuation. */
class StaleStateTest(private val a: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val b: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean = state is z0.Data && state.a <= (a as z0.State).a
}
