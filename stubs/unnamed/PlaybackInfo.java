// Stand-in for media3's internal PlaybackInfo: timeline, period id, and positions.
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

public class PlaybackInfo {
    public final Timeline a;
    public final MediaPeriodId b;
    /** Requested content position. */
    public final long d;
    /** Position. */
    public final long s;

    public PlaybackInfo(Timeline timeline, MediaPeriodId periodId, long requestedContentPositionUs, long positionUs) {
        this.a = timeline;
        this.b = periodId;
        this.d = requestedContentPositionUs;
        this.s = positionUs;
    }
}
