// Merged flow class (R8 name); the form the code builds, kind 21, is DataStore data's map from cached states to values.
package app.wallpapers.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateValueFlow(private val a: Flow<Any?>, private val b: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        a.collect { state ->
            collector.emit(
                when (state) {
                    is z0.ReadException -> throw state.b
                    is z0.Data -> state.b
                    else -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            )
        }
    }
}
