// Stand-in for a library-internal owner of a scheduled executor: only the members this code calls.
package unnamed;

import java.util.concurrent.ExecutorService;

public class ScheduledWork {
    public final ExecutorService task;

    public ScheduledWork(ExecutorService task) {
        this.task = task;
    }
}
