// Stand-in for CameraX's UseCaseConfig (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class UseCaseSettings {
}
