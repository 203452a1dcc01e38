/*
 * While the delegate handles an event, minimum holds the lower of its previous value and the
 * event's target state; afterwards it is set to the target state, and it must not be null on
 * entry, since it is passed to compareTo.
 */
package unnamed;

public final class MinimumTracker {
    public androidx.lifecycle.Lifecycle.State minimum;
    public EventCallback delegate;

    public final void measure(ValueSupplier2 supplier, androidx.lifecycle.Lifecycle.Event event) {
        androidx.lifecycle.Lifecycle.State targetState = event.getTargetState();
        androidx.lifecycle.Lifecycle.State currentMin = this.minimum;
        this.minimum = targetState.compareTo(currentMin) < 0 ? targetState : currentMin;
        EventCallback cb = this.delegate;
        cb.onEvent(supplier, event);
        this.minimum = targetState;
    }
}
