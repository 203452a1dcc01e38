// Stand-in for CameraX's SurfaceConfig.ConfigType (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public enum SurfaceConfigType {
    PRIV, YUV, JPEG, JPEG_R, RAW
}
