// Stand-in for CameraX's CameraCaptureCallback as CameraInfoInternal takes it: no members are called here.
package unnamed;

public class FeatureCallback {
}
