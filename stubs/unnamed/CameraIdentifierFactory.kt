// Stand-in for CameraX camera-core's CameraIdentifier.create: builds the identifier of one camera id; a blank id is
// rejected with IllegalArgumentException.
package unnamed

object CameraIdentifierFactory {
    @JvmStatic
    fun create(cameraId: String, compatibilityId: String?, extras: Any?): CameraIdentifier {
        require(cameraId.isNotBlank()) { "Camera id must not be blank" }
        return CameraIdentifier(listOf(cameraId), compatibilityId)
    }
}
