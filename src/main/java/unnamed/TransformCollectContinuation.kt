package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TransformCollectContinuation(
    private val transform: suspend (Any?) -> Any?,
) {

    // Emits the transformed value to the collector.
    suspend fun run(collector: FlowCollector<Any?>, value: Any?) {
        // The transform finishes before emit, so the collector only ever receives transformed
        // values.
        collector.emit(transform(value))
    }
}
