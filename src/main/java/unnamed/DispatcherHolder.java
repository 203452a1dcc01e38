/*
 * Sets the static dispatcher once, when the class loads, from the shared DispatcherState. An
 * existing dispatcher is reused; otherwise a new FixedBuffer is published with compareAndSet.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class DispatcherHolder {
    static final public Dispatcher dispatcher;

    static {
        Dispatcher disp;
        DispatcherState dispatcherState = DispatcherState.INSTANCE;

        Dispatcher dispatcher2 = dispatcherState.dispatcher;
        if (dispatcher2 == null) {
            dispatcher2 = new FixedBuffer(29);
            // install the new instance unless another one was set concurrently
            for(;;) {
                AtomicReferenceFieldUpdater<DispatcherState, Dispatcher> updater = DispatcherState.updater;

                if (updater.compareAndSet(dispatcherState, null, dispatcher2)) {
                    disp = dispatcher2;
                    break;
                }

                // If the swap failed because another thread installed a dispatcher, that instance
                // is adopted so every reader sees the same one; otherwise the loop retries.
                if(updater.get(dispatcherState) != null) {
                    disp = DispatcherState.INSTANCE.dispatcher;
                    break;
                }
            }
        } else {
            disp = dispatcher2;
        }

        dispatcher = disp;
    }
}
