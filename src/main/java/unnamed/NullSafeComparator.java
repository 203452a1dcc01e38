/*
 * Compares two Comparables with null first: the same reference gives 0, so two nulls are equal,
 * and a lone null sorts before any value.
 */
package unnamed;

public abstract class NullSafeComparator {
    public static int compare(Comparable comparable, Comparable comparable2) {
        if (comparable == comparable2) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }
}
