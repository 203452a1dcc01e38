/*
 * Static helpers that add to and remove from Java collections. removeMatching chooses in-place
 * compaction for random-access lists and iterator removal for the rest.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

public abstract class CollectionUtils2 {

    /**
     * Collections go through one bulk addAll, while other iterables are added element by element.
     */
    public static void addAllFromIterable(Collection collection, Iterable elements) {
        if (elements instanceof Collection) {
            collection.addAll((Collection<Object>) elements);
        } else {
            for (Object element : elements) {
                collection.add(element);
            }
        }
    }

    public static void addAllFromArray(Collection collection, Object[] elements) {
        collection.addAll(Arrays.asList(elements));
    }

    /**
     * Removes every element for which the predicate returns true and reports whether anything was
     * removed.
     */
    public static boolean removeMatching(List removeIf, Function1 predicate) {
        // Random-access lists are compacted in one pass: kept elements shift down to
        // nextAvailable, then the leftover tail is removed from the end. For [1,2,3,4] with an
        // even-number predicate, 3 moves to index 1 and nextAvailable ends at 2. Indices 3 and 2
        // are then removed, giving [1,3] and true.
        if (removeIf instanceof RandomAccess) {
            int i = 0;
            int nextAvailable = 0;
            int lastIndex = removeIf.size() - 1;
            if (0 <= lastIndex) {
                while (true) {
                    Object element = removeIf.get(i);
                    boolean decline = ((Boolean) predicate.invoke(element)).booleanValue();
                    if (!decline) {
                        if (nextAvailable != i) {
                            removeIf.set(nextAvailable, element);
                        }
                        nextAvailable++;
                    }
                    if (i == lastIndex) {
                        break;
                    }
                    i++;
                }
            }
            // If nothing matched, nextAvailable equals the size and the list is untouched.
            if (nextAvailable >= removeIf.size()) {
                return false;
            }
            int i2 = removeIf.size() - 1;
            if (nextAvailable <= i2) {
                while (true) {
                    removeIf.remove(i2);
                    if (i2 == nextAvailable) {
                        break;
                    }
                    i2--;
                }
            }
            return true;
        } else if ((removeIf instanceof kotlin.jvm.internal.markers.KMutableIterable) && !(removeIf instanceof kotlin.jvm.internal.markers.KMutableCollection)) {
            TraceUtils.throwClassCast(removeIf, "kotlin.collections.MutableIterable");
            throw null;
        } else {
            // Other lists rely on their iterator supporting remove.
            Iterator iterator = removeIf.iterator();
            boolean set = false;
            while (iterator.hasNext()) {
                if (((Boolean) predicate.invoke(iterator.next())).booleanValue()) {
                    iterator.remove();
                    set = true;
                }
            }
            return set;
        }
    }

    /**
     * An empty list is left unchanged; otherwise its last element is dropped.
     */
    public static void removeLastIfAny(ArrayList removeLastOrNull) {
        if (removeLastOrNull.isEmpty()) {
            removeLastOrNull = null;
        }
        if (removeLastOrNull != null) {
            removeLastOrNull.remove(removeLastOrNull.size() - 1);
        }
    }

    /**
     * Unlike removeLastIfAny, an empty list throws NoSuchElementException; otherwise the removed
     * element is returned.
     */
    public static Object removeLast(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.remove(list.size() - 1);
    }
}
