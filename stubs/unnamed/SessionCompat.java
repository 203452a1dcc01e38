// Stand-in for media3-session's legacy MediaSessionCompat: only the members this code calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SessionCompat {
    public Object impl = new SessionCompatImpl();
    public List<QueueEntry> queue = new ArrayList<>();

    public void setQueue(List queue) {
        this.queue = queue == null ? new ArrayList<>() : new ArrayList<QueueEntry>(queue);
    }
}
