// Stand-in for CameraX camera2-pipe's internal camera-open callback: only the member this code calls.
package unnamed

fun interface CameraOpenCallback {
    fun onFailed(device: Any?, failure: CameraOpenFailure)
}
