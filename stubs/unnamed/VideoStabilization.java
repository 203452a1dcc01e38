// Stand-in for CameraX's video stabilization setting (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public enum VideoStabilization {
    UNSPECIFIED, OFF, ON, PREVIEW
}
