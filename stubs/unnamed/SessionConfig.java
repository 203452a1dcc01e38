// Stand-in for CameraX's / camera-pipe's session configuration (not served): only the members this code calls.
package unnamed;

public class SessionConfig {
}
