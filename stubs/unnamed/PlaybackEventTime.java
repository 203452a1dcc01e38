// Stand-in for media3's AnalyticsListener.EventTime (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class PlaybackEventTime {
    public final MediaTimeline timeline;
    public final int windowIndex;
    public final MediaPeriodRef mediaPeriod;

    public PlaybackEventTime(MediaTimeline timeline, int windowIndex, MediaPeriodRef mediaPeriod) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriod = mediaPeriod;
    }
}
