// Stand-in for media3's Timeline (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import androidx.media3.common.Timeline;

public abstract class MediaTimeline {
    public abstract int getWindowCount();

    public abstract TimelineWindow getWindow(int windowIndex, TimelineWindow window);

    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);

    public abstract Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds);
}
