// Stand-in for camera-pipe's capture session state callback (not served): only the members this code calls.
package unnamed;

public interface SessionCallback {
}
