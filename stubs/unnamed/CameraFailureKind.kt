// Stand-in for CameraX camera2-pipe's internal failure kinds: only the constant this code uses.
package unnamed

enum class CameraFailureKind {
    CAMERA2_EXCEPTION
}
