/*
 * Sorts a mutable list in place with the given comparator through kotlin.collections.sortWith;
 * equal elements keep their order.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections.sortWith(MutableList, Comparator) under an invented name. */
public final class ListSorter {

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
