// Stand-in for CameraX camera-core's CameraIdentifier (the ids that name one camera): only the members this code
// calls.
package unnamed

class CameraIdentifier(@JvmField val cameraIds: List<String>, @JvmField val compatibilityId: String?)
