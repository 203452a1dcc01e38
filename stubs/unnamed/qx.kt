// Stand-in for camera-pipe's internal CameraManager.AvailabilityCallback: signals the owner's flow (sx) or re-reads and emits the camera list (fy) on every change.
package unnamed

import android.hardware.camera2.CameraManager
import kotlinx.coroutines.channels.ProducerScope

class qx private constructor(private val producer: ProducerScope<Any?>, private val lister: fy?) :
    CameraManager.AvailabilityCallback() {
    constructor(producer: ProducerScope<Any?>, owner: sx) : this(producer, null as fy?)
    constructor(owner: fy, producer: ProducerScope<Any?>) : this(producer, owner)

    private fun changed() {
        if (lister == null) {
            producer.trySend(Unit)
        } else {
            lister.d()?.let { fy.e(producer, it) }
        }
    }

    override fun onCameraAvailable(cameraId: String) = changed()

    override fun onCameraUnavailable(cameraId: String) = changed()
}
