/*
 * Orders ContainerBase objects by ascending position, giving a negative result when the first
 * position is smaller.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class SortOrderComparator implements Comparator, Serializable {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((ContainerBase) obj).position - ((ContainerBase) obj2).position;
    }
}
