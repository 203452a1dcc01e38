// Stand-in for a CameraX camera2-pipe internal flow collector: hands each camera event on to the listener.
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class StreamEventCollector(private val cameraId: String, private val listener: StreamListener) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        listener.onEvent(cameraId, value)
    }
}
