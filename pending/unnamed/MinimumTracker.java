package unnamed;

public final class MinimumTracker {
    public LifecycleState minimum;
    public EventCallback delegate;

    public final void measure(ValueSupplier2 supplier, LifecycleEvent event) {
        LifecycleState targetState = event.getTargetState();
        LifecycleState currentMin = this.minimum;
        this.minimum = targetState.compareTo(currentMin) < 0 ? targetState : currentMin;
        EventCallback cb = this.delegate;
        cb.onEvent(supplier, event);
        this.minimum = targetState;
    }
}
