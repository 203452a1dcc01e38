// Stand-in for media3's ExoPlayerImpl.MediaSourceHolderSnapshot: the holder's current timeline.
package unnamed;

import androidx.media3.common.Timeline;

public class PeriodHolder {
    public Timeline c;
}
