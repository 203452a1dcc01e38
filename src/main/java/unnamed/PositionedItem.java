/*
 * Immutable holder pairing a ListItem with its index and an ItemContext.
 */
package unnamed;

public final class PositionedItem {
    public final ListItem item;
    public final int index;
    public final ItemContext context;

    public PositionedItem(ListItem item, int index, ItemContext context) {
        this.item = item;
        this.index = index;
        this.context = context;
    }
}
