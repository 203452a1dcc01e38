// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** The one shared dispatcher, set once. */
public final class DispatcherState {
    public static final DispatcherState INSTANCE = new DispatcherState();
    public static final AtomicReferenceFieldUpdater<DispatcherState, Dispatcher> updater =
            AtomicReferenceFieldUpdater.newUpdater(DispatcherState.class, Dispatcher.class, "dispatcher");

    public volatile Dispatcher dispatcher;
}
