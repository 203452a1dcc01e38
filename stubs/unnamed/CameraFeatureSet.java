// Stand-in for the CameraX feature set a LifecycleCamera is created with (camera-core, not served): only the members this code calls.
package unnamed;

public class CameraFeatureSet {
}
