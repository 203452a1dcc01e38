/*
 * A Flow whose collect behaviour is chosen by type. Types 0 and 2 collect data as an upstream Flow
 * through a PreferenceFlowMapper, in mode 0 or 1. Type 1 emits each element of data, taken as an
 * array, in order. Any other type runs data as a suspending block that receives a CheckedCollector
 * wrapping the collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class FlowBuilder(
    private val data: Any?,
    private val type: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            0 -> {
                (data as Flow<Any?>).collect(PreferenceFlowMapper(collector, 0))
            }
            1 -> {
                for (element in data as Array<Any?>) {
                    collector.emit(element)
                }
            }
            2 -> {
                (data as Flow<Any?>).collect(PreferenceFlowMapper(collector, 1))
            }
            else -> {
                // data is suspend Function1<FlowCollector<Any?>, Unit>
                @Suppress("UNCHECKED_CAST")
                val block = data as suspend (FlowCollector<Any?>) -> Unit
                val checkedCollector = CheckedCollector(collector, coroutineContext)
                try {
                    block(checkedCollector)
                } finally {
                    // In a finally block, so it runs whether the block returns or throws.
                    checkedCollector.releaseIntercepted()
                }
            }
        }
    }
}
