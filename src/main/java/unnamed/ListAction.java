/*
 * Holds a list and either resolves it through a ListResolver for the given key, ignoring the index
 * and the kind, or hands it to a ListReceiver when invoked as a listener event.
 */
package unnamed;

import java.util.List;

public final class ListAction implements ListenerEvent, ListProvider {

    public final int kind;
    public final List items;

    public ListAction(int kind, ArrayBackedList items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object provide(ListResolver resolver, ResolveKey key, int index) {
        switch (this.kind) {
            case 1:
            default:
                return resolver.resolve(key, this.items);
        }
    }

    @Override
    public final void invoke(Object obj) {
        List list = this.items;
        ((ListReceiver) obj).onList(list);
    }
}
