// Stand-in for CameraX camera2-pipe's internal open-failure record.
package unnamed

class CameraOpenFailure(val kind: CameraFailureKind, val code: CameraErrorCode, val cause: Throwable?)
