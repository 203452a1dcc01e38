// Stand-in for a library's request tracker that counts pending responses and delivers them: only the members this code calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RequestTracker {
    public final Object lock = new Object();
    public int pendingCount;
    public final List<Object> delivered = new ArrayList<>();

    public void deliver(Object value) {
        delivered.add(value);
    }
}
