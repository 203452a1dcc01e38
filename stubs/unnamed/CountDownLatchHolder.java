// Stand-in for a library count-down latch guarded by a lock: only the members this code calls.
package unnamed;

public class CountDownLatchHolder {
    public final Object lock = new Object();
    public boolean closed;
    public long pendingCount;
    public Throwable failure;

    /** Marks the latch done and wakes whoever waits on the lock. */
    public void complete() {
        synchronized (this.lock) {
            this.closed = true;
            this.lock.notifyAll();
        }
    }

    /** Counts down once; the count never goes below zero and a closed latch no longer counts. */
    public void countDown() {
        synchronized (this.lock) {
            if (!this.closed && this.pendingCount > 0) {
                this.pendingCount--;
            }
        }
    }
}
