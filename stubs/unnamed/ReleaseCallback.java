// Stand-in for media3's audio-sink listener set that is told when an AudioTrack has been released: only the members this code calls.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class ReleaseCallback {
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    /** Hands the event to every listener; the flag is media3's event index (-1 = unset). */
    public void dispatch(int eventFlag, ListenerEvent event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
