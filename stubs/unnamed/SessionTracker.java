// Stand-in for camera-pipe's per-device session tracker: only the members this code calls.
package unnamed;

public class SessionTracker {
    /** Scratch window and period the session descriptors fill while remapping. */
    public final TimelineWindow window = new TimelineWindow();
    public final androidx.media3.common.Timeline.Period period = new androidx.media3.common.Timeline.Period();
    public SessionTracker() {
    }
}
