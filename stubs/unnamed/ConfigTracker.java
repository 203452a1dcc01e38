// Stand-in for CameraX's SessionConfig builder bookkeeping (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public final class ConfigTracker {
}
