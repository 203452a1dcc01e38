// Stand-in for media3 DefaultAnalyticsCollector's MediaPeriodQueueTracker: only the members this code calls.
package unnamed;

import java.util.List;

public class MediaSourceConfig {
    public Object periodQueue;
    public Object playingPeriod;
    public Object readingPeriod;
    public Object currentPeriod;
    public Object timelinePeriod;
    /** The timeline the periods were last matched against. */
    public Object timeline;

    /**
     * The queued period the player is at: the one at the player's current period index, else the
     * playing period when the queue is empty, else none.
     */
    public static SegmentInfo findCurrentPeriod(PlayerControl player, List queue, SegmentInfo playing, ClockSource period) {
        int index = player.getCurrentPeriodIndex();
        if (index >= 0 && index < queue.size()) {
            return (SegmentInfo) queue.get(index);
        }
        return queue.isEmpty() ? playing : null;
    }

    public void updateTimelines(Object timeline) {
        this.timeline = timeline;
    }
}
