// Stand-in for camera-pipe's per-device session tracker: only the members this code calls.
package unnamed;

public class SessionTracker {
    public SessionTracker() {
    }
}
