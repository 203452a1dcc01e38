/*
 * Wraps an EventListener so that events stop reaching it once cancel is called; the AtomicBoolean
 * makes a cancel from one thread visible to dispatch on another.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancellableObserver implements EventListener {
    public final AtomicBoolean cancelled;
    public final EventListener delegate;

    public CancellableObserver(EventListener eventListener) {
        this.cancelled = new AtomicBoolean(false);
        this.delegate = eventListener;
    }

    @Override
    public final void dispatch(Event data) {
        if (!this.cancelled.get()) {
            this.delegate.dispatch(data);
        }
    }

    public final void cancel() {
        this.cancelled.set(true);
    }
}
