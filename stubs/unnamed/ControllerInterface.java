// Stand-in for media3-session's IMediaController as the session stub holds it.
package unnamed;

public interface ControllerInterface {
}
