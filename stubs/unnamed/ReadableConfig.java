// Stand-in for CameraX core's internal ReadableConfig (library code, not rebuilt):
// only the members the library copies in pending/ call.
package unnamed;

public interface ReadableConfig {
}
