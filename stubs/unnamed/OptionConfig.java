// Stand-in for CameraX core's internal option-holding config interface (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public interface OptionConfig {
}
