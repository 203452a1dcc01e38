// Stand-in for a library-internal holder of work posted once.
package unnamed;

public class PendingRunnable {
    public Runnable runnable;

    public PendingRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
}
