// Stand-in for camera-pipe's internal camera-id lister: camera-manager provider (a), threads (b), the lock (f) guarding the cached list (g).
package unnamed

import android.hardware.camera2.CameraManager
import kotlinx.coroutines.channels.ProducerScope

class fy(@JvmField val a: he3, @JvmField val b: ed4) {
    @JvmField val f = Any()
    @JvmField var g: List<String>? = null

    /** Reads the camera ids and caches them; null when the camera service fails. */
    fun d(): List<String>? {
        val ids = try {
            (a.get() as CameraManager).cameraIdList.toList()
        } catch (e: Exception) {
            return null
        }
        synchronized(f) { g = ids }
        return ids
    }

    companion object {
        @JvmStatic
        fun e(producer: ProducerScope<Any?>, value: Any) {
            producer.trySend(value)
        }
    }
}
