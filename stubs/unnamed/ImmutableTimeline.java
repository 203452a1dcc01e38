// Stand-in for media3's internal PlaylistTimeline: the timelines of a playlist, one after another.
package unnamed;

import androidx.media3.common.Timeline;

/**
 * Walks the child timelines in order, subtracting each one's count until an index falls inside it;
 * unlike media3's PlaylistTimeline, returned windows, periods and period uids keep the child's own
 * indexes and uids, not playlist-wide ones.
 */
public class ImmutableTimeline extends Timeline {
    public final Timeline[] k;

    public ImmutableTimeline(Timeline[] timelines) {
        this.k = timelines;
    }

    @Override
    public int getWindowCount() {
        int count = 0;
        for (Timeline t : k) {
            count += t.getWindowCount();
        }
        return count;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        for (Timeline t : k) {
            if (windowIndex < t.getWindowCount()) {
                return t.getWindow(windowIndex, window, defaultPositionProjectionUs);
            }
            windowIndex -= t.getWindowCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getPeriodCount() {
        int count = 0;
        for (Timeline t : k) {
            count += t.getPeriodCount();
        }
        return count;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        for (Timeline t : k) {
            if (periodIndex < t.getPeriodCount()) {
                return t.getPeriod(periodIndex, period, setIds);
            }
            periodIndex -= t.getPeriodCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        int offset = 0;
        for (Timeline t : k) {
            int index = t.getIndexOfPeriod(uid);
            if (index != C_INDEX_UNSET) {
                return offset + index;
            }
            offset += t.getPeriodCount();
        }
        return C_INDEX_UNSET;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        for (Timeline t : k) {
            if (periodIndex < t.getPeriodCount()) {
                return t.getUidOfPeriod(periodIndex);
            }
            periodIndex -= t.getPeriodCount();
        }
        throw new IndexOutOfBoundsException();
    }

    private static final int C_INDEX_UNSET = androidx.media3.common.C.INDEX_UNSET;
}
