/*
 * Base adapter whose dispatch methods cast each SnackbarCallback to MessageBar and pass it to
 * hooks that do nothing unless overridden.
 */
package unnamed;

public abstract class EventAdapter {

    public void dispatchItemChanged(SnackbarCallback item, int index) {
        onItemChanged((MessageBar) item, index);
    }

    public void onItemChanged(MessageBar bar, int index) {
        // no-op
    }

    public void dispatchItem(SnackbarCallback item) {
        onItem((MessageBar) item);
    }

    public void onItem(MessageBar bar) {
        // no-op
    }
}
