// Stand-in for recyclerview's AsyncDifferConfig: its item comparator.
package unnamed;

public class DiffConfig {
    public ItemComparator comparator;
}
