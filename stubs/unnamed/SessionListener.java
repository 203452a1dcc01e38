// Stand-in for CameraX's SessionConfig error/close listener: only the members this code calls.
package unnamed;

public interface SessionListener {
    void onClosed(SessionSnapshot session);
}
