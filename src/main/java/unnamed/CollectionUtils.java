/*
 * Static forwards to Kotlin's collection extension functions, plus two bodies of its own:
 * hashCodeOf sums item hashes, and joinToString decodes a default-argument mask before forwarding.
 * Nothing is kept between calls, and empty-input behaviour is Kotlin's: first and last throw
 * NoSuchElementException on an empty input while the OrNull forms return null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stands for kotlin.collections.CollectionsKt (first, last, getOrNull, take, drop, takeLast,
 * toList, toSet, toMutableList, distinct, sorted, sortedWith, plus, joinToString,
 * collectionSizeOrDefault); E is joinToString, F is last, M is sorted, V is toSet.
 */
public final class CollectionUtils {

    public static <T> T first(Iterable<? extends T> items) {
        return CollectionsKt.first(items);
    }

    public static <T> T firstElement(Iterable<? extends T> items) {
        return CollectionsKt.first(items);
    }

    public static <T> T firstOrNull(Iterable<? extends T> items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static <T> T last(Iterable<? extends T> items) {
        return CollectionsKt.last(items);
    }

    public static <T> T F(Iterable<? extends T> items) {
        return CollectionsKt.last(items);
    }

    public static <T> T lastOrNull(Iterable<? extends T> items) {
        return CollectionsKt.lastOrNull(items);
    }

    public static <T> T getOrNull(List<? extends T> list, int index) {
        // Gives null for an index below 0 or at or past the size: index 3 of a 3-item list is
        // null.
        return CollectionsKt.getOrNull(list, index);
    }

    /** All items but the first. */
    public static <T> List<T> tail(Iterable<? extends T> items) {
        // An empty input gives an empty list, not an error.
        return CollectionsKt.drop(items, 1);
    }

    /** All items but the first. */
    public static <T> List<T> dropFirst(Iterable<? extends T> items) {
        return CollectionsKt.drop(items, 1);
    }

    public static <T> List<T> take(Iterable<? extends T> items, int count) {
        // A negative count throws IllegalArgumentException; a count above the size returns every
        // item.
        return CollectionsKt.take(items, count);
    }

    public static <T> List<T> takeFirst(Iterable<? extends T> items, int count) {
        return CollectionsKt.take(items, count);
    }

    /** The last count items of the list. */
    public static <T> List<T> lastItems(int count, List<? extends T> list) {
        // count comes first here, unlike take: lastItems(2, [a, b, c]) gives [b, c].
        return CollectionsKt.takeLast(list, count);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> ArrayList<T> toMutableList(Collection<? extends T> items) {
        // toCollection adds each item to the fresh ArrayList and returns that same list, so
        // changes to the result never reach items.
        return CollectionsKt.toCollection(items, new ArrayList<T>());
    }

    /** A new ArrayList holding the items, like toMutableList. */
    public static <T> ArrayList<T> copyOf(Iterable<? extends T> items) {
        return CollectionsKt.toCollection(items, new ArrayList<T>());
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        // The set keeps first-seen order and collapses equal items to one.
        return CollectionsKt.toSet(items);
    }

    public static <T> Set<T> asSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static <T> Set<T> V(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static <T> List<T> distinct(Iterable<? extends T> items) {
        // Keeps the first of each group of equal items, in order: [b, a, b] gives [b, a].
        return CollectionsKt.distinct(items);
    }

    public static <T> List<T> unique(Iterable<? extends T> items) {
        return CollectionsKt.distinct(items);
    }

    public static <T extends Comparable<? super T>> List<T> sorted(Iterable<? extends T> items) {
        // Natural order, and equal items keep their relative order because Kotlin's sort is
        // stable.
        return CollectionsKt.sorted(items);
    }

    public static <T extends Comparable<? super T>> List<T> M(Iterable<? extends T> items) {
        return CollectionsKt.sorted(items);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /** The items of first followed by those of second. */
    public static <T> List<T> concat(Collection<? extends T> first, Iterable<? extends T> second) {
        // Returns a new list; neither input is changed.
        return CollectionsKt.plus(first, second);
    }

    /** A new list of the items followed by element. */
    public static <T> List<T> append(Collection<? extends T> items, T element) {
        return CollectionsKt.plus(items, element);
    }

    public static boolean contentEquals(Object first, Object second) {
        // areEqual treats two nulls as equal and a single null as unequal; otherwise it calls
        // first.equals(second).
        return Intrinsics.areEqual(first, second);
    }

    /** Sum of the hash codes of the non-null items, as Set.hashCode defines it. */
    public static int hashCodeOf(Iterable<?> items) {
        int hash = 0;
        for (Object item : items) {
            // The int sum wraps on overflow, and since addition ignores order the result does not
            // depend on iteration order.
            hash += item != null ? item.hashCode() : 0;
        }
        return hash;
    }

    /** A HashSet sized to hold expectedSize items without rehashing. */
    public static <T> HashSet<T> newHashSet(int expectedSize) {
        // mapCapacity pads for the 0.75 load factor: 12 expected items give an initial capacity of
        // 17.
        return new HashSet<T>(MapsKt.mapCapacity(expectedSize));
    }

    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    /**
     * joinToString$default: bits 1, 2, 4 and 32 of mask select the default separator (", "),
     * prefix, postfix and transform; limit and truncated always keep their defaults.
     */
    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        // With items [1, 2] and mask 38 (bits 2, 4 and 32), the given separator "; " is used,
        // prefix and postfix become empty and items go through toString, giving "1; 2"; mask 0
        // uses every argument as given. A limit of -1 means no cut-off.
        return CollectionsKt.joinToString(items,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...",
                (mask & 32) != 0 ? null : transform);
    }

    public static <T> String joinToString$default(Iterable<? extends T> items, CharSequence separator,
            CharSequence prefix, CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        // Same decoding as joinToString, so each join alias gives identical text for the same
        // mask.
        return joinToString(items, separator, prefix, postfix, transform, mask);
    }

    public static <T> String join(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return joinToString(items, separator, prefix, postfix, transform, mask);
    }

    public static <T> String E(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return joinToString(items, separator, prefix, postfix, transform, mask);
    }
}
