// Stand-in for CameraX camera-pipe's session-config state: open until the session is closed.
package unnamed;

public enum SurfaceState {
    OPEN,
    CLOSED;

    public boolean isOpen() {
        return this == OPEN;
    }
}
