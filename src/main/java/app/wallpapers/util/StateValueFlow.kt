// DataStore data's map from cached states to values (the code builds it as kind 21).
package app.wallpapers.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateValueFlow(private val states: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each upstream state yields one emit or one throw: Data emits its value, ReadException
        // rethrows the stored cause and ends collection, and any other state throws
        // IllegalStateException.
        states.collect { state ->
            collector.emit(
                when (state) {
                    is z0.ReadException -> throw state.readException
                    is z0.Data -> state.value
                    else -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            )
        }
    }
}
