// DataStore data's dropWhile test (the code builds it as kind 5): skip data no newer than the state already emitted.
package androidx.lifecycle

import kotlin.coroutines.Continuation

/** completion is not kept: each call runs on its caller's continuation. */
class StaleStateTest(private val emitted: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean = state is z0.Data && state.version <= (emitted as z0.State).version
}
