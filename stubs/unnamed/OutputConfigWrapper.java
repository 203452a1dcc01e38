// Stand-in for camera-pipe's OutputConfigurationWrapper (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class OutputConfigWrapper {
}
