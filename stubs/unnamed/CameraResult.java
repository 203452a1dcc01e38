// Stand-in for camera-pipe's camera open result type (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public interface CameraResult {
}
