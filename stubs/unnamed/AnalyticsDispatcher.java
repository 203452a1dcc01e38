// Stand-in for media3's DefaultAnalyticsCollector: only the members this code calls.
package unnamed;

import android.os.SystemClock;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsDispatcher {
    public final PeriodQueue periodQueue = new PeriodQueue();
    /** The event time last sent for each event code. */
    public final Map<Integer, Object> eventTimes = new HashMap<>();

    /** The time of an event in the given period: the clock now and the period it belongs to. */
    public Object eventTimeFor(MediaPeriodKey period) {
        return new Object[] {SystemClock.elapsedRealtime(), period};
    }

    public void dispatch(Object eventTime, int code, IndexedAction action) {
        this.eventTimes.put(code, eventTime);
    }

    /** The media periods the collector tracks. */
    public static class PeriodQueue {
        public Object readingPeriod;
    }
}
