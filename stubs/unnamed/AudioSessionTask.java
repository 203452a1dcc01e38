// Stand-in for media3's internal ExoPlayerImpl: only the members this code calls (playback-info bookkeeping).
package unnamed;

import androidx.media3.common.Timeline;

import java.util.ArrayList;
import java.util.List;

public class AudioSessionTask {
    public android.content.Context context;
    /** The audio session id, computed in the background and published on the main thread. */
    public AudioSessionHolder audioSession;
    /** The analytics collector. */
    public EventDispatcher eventDispatcher;
    /** Pending operation acks. */
    public int K;
    /** Pending discontinuity reason. */
    public int L;
    /** Pending discontinuity. */
    public boolean M;
    /** Current playback info. */
    public PlaybackInfo n0 = new PlaybackInfo(Timeline.EMPTY, null, 0L, 0L);
    /** Masking window index and position. */
    public int o0 = -1;
    public long p0;
    /** Media source holder snapshots. */
    public final List<PeriodHolder> q = new ArrayList<>();
    public final Timeline.Period p = new Timeline.Period();

    /** Discontinuity reason of a period transition: auto transition. */
    public int k0() {
        return 0;
    }

    /** Takes the new playback info. */
    public void o1(PlaybackInfo info, int timelineChangeReason, boolean positionDiscontinuity, int discontinuityReason,
            long discontinuityWindowStartPositionUs, int oldMaskingWindowIndex, boolean repeatCurrentMediaItem) {
        this.n0 = info;
    }
}
