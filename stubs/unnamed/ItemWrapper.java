// Stand-in for a wrapper around a requested media item.
package unnamed;

public class ItemWrapper {
    public Object item;
}
