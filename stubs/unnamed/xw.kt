// Stand-in for camera-pipe's internal CameraManager.AvailabilityCallback that signals the camera-id flow on every change.
package unnamed

import android.hardware.camera2.CameraManager
import kotlinx.coroutines.channels.ProducerScope

class xw(private val producer: ProducerScope<Any?>) : CameraManager.AvailabilityCallback() {
    override fun onCameraAvailable(cameraId: String) {
        producer.trySend(Unit)
    }

    override fun onCameraUnavailable(cameraId: String) {
        producer.trySend(Unit)
    }
}
