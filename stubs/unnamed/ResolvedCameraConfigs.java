// Stand-in for CameraX's CameraConfigs (camera-core, not served): only the members this code calls.
package unnamed;

public final class ResolvedCameraConfigs {
    /** CameraConfigs.defaultConfig(): an empty camera config. */
    public static final CameraConfig DEFAULT = new CameraConfig();

    private ResolvedCameraConfigs() {
    }
}
