// Stand-in for CameraX's SurfaceConfig.ConfigSize (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public enum SurfaceConfigSize {
    X_VGA, S720P_16_9, S1080P_4_3, S1080P_16_9, S1440P_16_9, UHD
}
