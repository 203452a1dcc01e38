// Stand-in for CameraX camera2-pipe's CameraError value class.
package unnamed

class CameraErrorCode(val value: Int)
