/*
 * Tells whether a collection is sorted by a comparator equal to the given one. A SortedSet with no
 * comparator of its own counts as natural ordering, and any collection that is neither a SortedSet
 * nor a SortedArraySet gives false.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.SortedSet;

public abstract class ComparatorUtils {
    public static boolean hasSameComparator(Comparator comparator, Collection collection) {
        // These two calls make a null argument fail at once with NullPointerException.
        comparator.getClass();
        collection.getClass();
        Comparator comparator2;
        if (collection instanceof SortedSet) {
            comparator2 = ((SortedSet) collection).comparator();
            if (comparator2 == null) {
                comparator2 = NaturalOrdering.NATURAL;
            }
        } else {
            if (!(collection instanceof SortedArraySet)) {
                return false;
            }
            comparator2 = ((SortedArraySet) collection).comparator;
        }
        return comparator.equals(comparator2);
    }
}
