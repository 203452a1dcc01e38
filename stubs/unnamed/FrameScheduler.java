// Stand-in for a library-internal frame-batched work queue: only the members this code calls.
package unnamed;

import java.util.ArrayList;

public class FrameScheduler {
    public boolean scheduled;
    private final ArrayList<Runnable> queue = new ArrayList<>();

    public void enqueue(Runnable work) {
        synchronized (queue) {
            queue.add(work);
        }
    }

    /** Runs the work queued so far; work queued while flushing waits for the next flush. */
    public void flush() {
        ArrayList<Runnable> batch;
        synchronized (queue) {
            batch = new ArrayList<>(queue);
            queue.clear();
        }
        for (Runnable work : batch) {
            work.run();
        }
    }
}
