// Stand-in for camera-camera2-pipe's use-case event value (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class UseCaseEvent {
}
