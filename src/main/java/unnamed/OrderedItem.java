/*
 * Pairs an Item with an int order. Natural ordering compares order alone, so items with equal
 * order compare as 0.
 */
package unnamed;

public final class OrderedItem implements Comparable {
    public final int order;
    public final Item item;


    public OrderedItem(int order, Item item) {
        this.order = order;
        this.item = item;
    }


    @Override
    public final int compareTo(Object other) {
        OrderedItem o = (OrderedItem) other;
        return Integer.compare(order, o.order);
    }
}
