/*
 * Walks every value of a MapBackedMultimap through the entries of its i0 map and, within each
 * entry, its value collection. Mode 0 yields the bare values, and other modes yield key-value
 * pairs. remove deletes through the inner iterator, drops a key whose collection has become empty,
 * and decrements the multimap's j0.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import kotlin.collections.EmptyIterator;

public final class MultiMapIterator implements Iterator {
    public final int mode;
    public final MapBackedMultimap multimap;
    public final Iterator outerIterator;
    public Object currentKey = null;
    public Collection currentValues = null;
    public Iterator innerIterator = EmptyIterator.INSTANCE;

    public MultiMapIterator(MapBackedMultimap multimap, int i) {
        this.mode = i;
        this.multimap = multimap;
        this.outerIterator = multimap.i0.entrySet().iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // Stays true while any map entry remains, which relies on every stored collection holding
        // at least one value.
        return this.outerIterator.hasNext() || this.innerIterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // Moves to the next key only when the current collection is exhausted. The first call
        // always moves, because innerIterator starts empty.
        if (!this.innerIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) this.outerIterator.next();
            this.currentKey = entry.getKey();
            Collection collection = (Collection) entry.getValue();
            this.currentValues = collection;
            this.innerIterator = collection.iterator();
        }
        Object obj = this.currentKey;
        Object next = this.innerIterator.next();
        // mode 0 yields values, any other mode yields key-value entries
        switch (this.mode) {
            case 0:
                return next;
            default:
                return new AbstractMap.SimpleImmutableEntry(obj, next);
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.innerIterator.remove();
        Collection collection = this.currentValues;
        Objects.requireNonNull(collection);
        if (collection.isEmpty()) {
            // A key left with no values is removed from the backing map, so hasNext stays
            // accurate.
            this.outerIterator.remove();
        }
        // j0 drops by one for each value removed.
        this.multimap.j0--;
    }
}
