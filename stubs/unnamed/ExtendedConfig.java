// Stand-in for CameraX's ExtendedCameraConfigProvider (camera-core, not served): only the members this code calls.
package unnamed;

public interface ExtendedConfig {
}
