package unnamed;

/**
 * Receives state events together with their owner.
 */
public interface EventCallback extends StateObserver {
    void onEvent(StateOwner owner, StateEvent event);
}
