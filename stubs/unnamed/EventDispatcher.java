// Stand-in for media3's internal DefaultAnalyticsCollector: only the members this code calls.
package unnamed;

import android.os.SystemClock;

public class EventDispatcher {
    public final ListenerList listeners = new ListenerList();
    /** The media period queue tracker. */
    public MediaSourceConfig queueTracker;
    /** The player the collector listens to. */
    public PlayerControl player;

    /** The event time of the current playback position: here, the elapsed real time in ms. */
    public Object currentEventTime() {
        return SystemClock.elapsedRealtime();
    }

    public Object createEventTime() {
        return currentEventTime();
    }

    /** Hands the event to every registered listener. */
    public void sendEvent(Object eventTime, int eventFlag, ListenerEvent event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
