package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

// Navigable view over the keys of a NavigableMap. Each method delegates to the underlying
// map (`getMap()`) and range views wrap the matching submap in a new view.
@SuppressWarnings({"unchecked", "rawtypes"})
public final class NavigableKeyView<E> extends KeySetBase<E> implements NavigableSet<E> {

    // Passed to every range and descending view, so all derived views share one owner.
    public final KeySetOwner owner;

    public NavigableKeyView(KeySetOwner nonBlockingHashMap, NavigableMap<E, ?> delegate) {
        super(nonBlockingHashMap, delegate);
        this.owner = nonBlockingHashMap;
    }

    // SortedSet contract: the upper bound is exclusive.
    @Override
    public final SortedSet<E> headSet(E to) {
        return headSet(to, false);
    }

    @Override
    public final SortedSet<E> subSet(E from, E to) {
        // SortedSet contract: the lower bound is inclusive and the upper bound exclusive.
        return subSet(from, true, to, false);
    }

    @Override
    public final SortedSet<E> tailSet(E from) {
        // SortedSet contract: the lower bound is inclusive.
        return tailSet(from, true);
    }

    /** getMap() — the inherited map as a NavigableMap. */
    @Override
    public final NavigableMap<E, ?> getMap() {
        // Valid only because every constructor call receives a NavigableMap.
        return (NavigableMap<E, ?>) (SortedMap<E, ?>) this.map;
    }

    /** ceiling(E) — delegates to getMap().ceilingKey(e). */
    @Override
    public final E ceiling(E e) {
        // Like the other lookups, this returns null when no key qualifies.
        return getMap().ceilingKey(e);
    }

    /** descendingIterator() — returns iterator() of descendingSet(). */
    @Override
    public final Iterator<E> descendingIterator() {
        // Iterates from the highest key to the lowest.
        return ((KeySetView<E>) descendingSet()).iterator();
    }

    /** descendingSet() — wraps getMap().descendingMap() in a new NavigableKeyView. */
    @Override
    public final NavigableSet<E> descendingSet() {
        // NavigableMap views are backed, so removals through any derived view reach the underlying
        // map.
        NavigableMap<E, ?> submap = getMap().descendingMap();
        return new NavigableKeyView<>(this.owner, submap);
    }

    /** floor(E) — delegates to getMap().floorKey(e). */
    @Override
    public final E floor(E e) {
        return getMap().floorKey(e);
    }

    /** headSet(E, boolean) — wraps getMap().headMap(to, includeTo) in a new NavigableKeyView. */
    @Override
    public final NavigableSet<E> headSet(E to, boolean includeTo) {
        NavigableMap<E, ?> submap = getMap().headMap(to, includeTo);
        return new NavigableKeyView<>(this.owner, submap);
    }

    /** higher(E) — delegates to getMap().higherKey(e). */
    @Override
    public final E higher(E e) {
        return getMap().higherKey(e);
    }

    /** lower(E) — delegates to getMap().lowerKey(e). */
    @Override
    public final E lower(E e) {
        return getMap().lowerKey(e);
    }

    /** pollFirst() — iterate-and-remove first element, or null. */
    @Override
    public final E pollFirst() {
        // Removing through the iterator deletes the key from the backing map. An empty set yields
        // null.
        KeyIterator<E> it = (KeyIterator<E>) iterator();
        if (it.hasNext()) {
            E e = it.next();
            it.remove();
            return e;
        }
        return null;
    }

    /** pollLast() — iterate descending and remove first element, or null. */
    @Override
    public final E pollLast() {
        // The descending view is backed, so removing its first element removes the highest key
        // from the map.
        Iterator<E> it = descendingIterator();
        if (it.hasNext()) {
            E e = it.next();
            it.remove();
            return e;
        }
        return null;
    }

    /** subSet(E, boolean, E, boolean) — wraps getMap().subMap(...) in a new NavigableKeyView. */
    @Override
    public final NavigableSet<E> subSet(E from, boolean includeFrom, E to, boolean includeTo) {
        NavigableMap<E, ?> submap = getMap().subMap(from, includeFrom, to, includeTo);
        return new NavigableKeyView<>(this.owner, submap);
    }

    /** tailSet(E, boolean) — wraps getMap().tailMap(from, includeFrom) in a new NavigableKeyView. */
    @Override
    public final NavigableSet<E> tailSet(E from, boolean includeFrom) {
        NavigableMap<E, ?> submap = getMap().tailMap(from, includeFrom);
        return new NavigableKeyView<>(this.owner, submap);
    }
}
