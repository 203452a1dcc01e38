// Stand-in for CameraX camera-pipe's CameraGraph.Config (library code, not rebuilt):
// only the members the library copies in pending/ call.
package unnamed;

public final class CameraGraphConfig {
}
