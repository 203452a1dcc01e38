// Stand-in for a library-internal group of waiters guarded by a lock: only the members this code calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class WaiterGroup {
    public final Object lock = new Object();
    public final List<Object> waiters = new ArrayList<>();
}
