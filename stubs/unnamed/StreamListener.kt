// Stand-in for a CameraX camera2-pipe internal listener that receives the camera events of one camera.
package unnamed

interface StreamListener {
    fun onEvent(cameraId: String, event: Any?)
}
