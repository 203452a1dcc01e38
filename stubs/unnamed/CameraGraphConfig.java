// Stand-in for CameraX camera-pipe's CameraGraph.Config (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public final class CameraGraphConfig {
}
