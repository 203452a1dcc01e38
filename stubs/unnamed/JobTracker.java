// Stand-in for a library-internal set of active jobs guarded by a lock: only the members this code calls.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class JobTracker {
    public final Object lock = new Object();
    public final Set<Object> activeJobs = new HashSet<>();
}
