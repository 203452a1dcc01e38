// Stand-in for okhttp's internal TaskQueue scheduling: runs the named task on a background thread.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class Scheduler {
    private Scheduler() {
    }

    public static void schedule(Object taskQueue, String name, Function0 task) {
        new Thread(task::invoke, name).start();
    }
}
