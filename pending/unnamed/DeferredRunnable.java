/*
 * Runs one of two steps on a Subscriber. Type 0 reposts this task as type 1 onto the background
 * executor. Any other type flushes the subscriber unless it has been disposed by the time the task
 * runs.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
    public final Subscriber owner;
    public final int type;

    public DeferredRunnable(Subscriber subscriber, int type) {
        this.type = type;
        this.owner = subscriber;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Subscriber subscriber = this.owner;
        switch (i) {
            case 0:
                ((ExecutorWrapper) BackgroundExecutors.get()).execute(new DeferredRunnable(subscriber, 1));
                break;
            default:
                if (!subscriber.disposed) {
                    subscriber.flush();
                    break;
                }
                break;
        }
    }
}
