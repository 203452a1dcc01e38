// Stand-in for a library-internal owner of a background executor: only the members this code calls.
package unnamed;

import java.util.concurrent.ExecutorService;

public class BackgroundWork {
    public final ExecutorService task;

    public BackgroundWork(ExecutorService task) {
        this.task = task;
    }
}
