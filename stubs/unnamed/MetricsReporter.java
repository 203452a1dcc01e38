// Stand-in for media3's MediaMetricsListener: only the member this code calls (the platform playback-metrics session it reports to).
package unnamed;

import android.media.metrics.PlaybackSession;

public final class MetricsReporter {
    public final PlaybackSession d;

    public MetricsReporter(PlaybackSession session) {
        this.d = session;
    }
}
