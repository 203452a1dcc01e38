// Stand-in for media3-session's pending media button event of a controller: only the members this code calls.
package unnamed;

public class KeyEventTracker {
    public KeyEventHandler handler;
    public Object pendingEvent;
}
