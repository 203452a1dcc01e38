// Stand-in for CameraX camera2-pipe's internal camera opener holder: only the members this code calls.
package unnamed

class CameraOpenHandle(val opener: Opener) {
    fun interface Opener {
        fun open(cameraId: String, callback: CameraOpenCallback)
    }
}
