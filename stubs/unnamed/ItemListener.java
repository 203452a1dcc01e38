// Stand-in for a library listener that receives an item's value.
package unnamed;

public interface ItemListener {
    void a(Object value);
}
