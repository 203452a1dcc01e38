// Stand-in for media3's MediaMetricsListener (it wraps the platform PlaybackSession): only the members this code calls.
package unnamed;

import android.content.Context;
import android.media.metrics.PlaybackSession;

public class PlaybackSessionWrapper {
    public final Context context;
    public final PlaybackSession playbackSession;

    public PlaybackSessionWrapper(Context context, PlaybackSession playbackSession) {
        this.context = context.getApplicationContext();
        this.playbackSession = playbackSession;
    }
}
