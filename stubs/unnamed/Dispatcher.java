// Stand-in for kotlinx.coroutines' internal MutexImpl (its owner field updater and release): only the members this code calls.
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class Dispatcher {
    public static final AtomicReferenceFieldUpdater<Dispatcher, Object> OWNER =
            AtomicReferenceFieldUpdater.newUpdater(Dispatcher.class, Object.class, "owner");

    public volatile Object owner;

    /** Releases the lock held by owner. */
    public void release(Object owner) {
        OWNER.compareAndSet(this, owner, null);
    }
}
