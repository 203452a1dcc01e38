// Stand-in for CameraX camera2-pipe's CameraId text form used in log messages.
package unnamed

object CameraIds {
    @JvmStatic
    fun format(cameraId: String): String = "Camera $cameraId"
}
