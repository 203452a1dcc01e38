// Stand-in for CameraX camera2-pipe's internal CameraError mapping: the camera error code carried by an exception, 0 when none.
package unnamed

import android.hardware.camera2.CameraAccessException

object CameraErrors {
    @JvmStatic
    fun codeOf(e: Throwable): Int = if (e is CameraAccessException) e.reason else 0
}
