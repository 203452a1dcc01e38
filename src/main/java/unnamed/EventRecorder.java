/*
 * Records an event by storing its value in the inherited store, at the index Slots.indexOf gives
 * for the slot.
 */
package unnamed;

public class EventRecorder extends RecorderBase {

    public EventRecorder(RecorderConfig config) {
        super(config);
    }

    public EventRecorder() {
        super();
    }

    @Override
    public void record(int slot, Payload event) {
        ArrayStore.put(store, Slots.indexOf(slot), event.value());
    }
}
