// Stand-in for CameraX's stream use case values (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public enum StreamUseCase {
    DEFAULT
}
