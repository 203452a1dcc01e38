/*
 * Passes each selection value to the owner's AudioSessionTask with fixed arguments 1 and 19,
 * ignoring it once the task is cancelled.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class SelectionChangeListener implements IntConsumer {
    public final FixedBuffer owner;

    public SelectionChangeListener(FixedBuffer owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int selection) {
        FixedBuffer owner = this.owner;
        AudioSessionTask task = (AudioSessionTask) owner.task;
        if (task.cancelled) {
            return;
        }
        task.updateSelection(selection, 1, 19);
    }
}
