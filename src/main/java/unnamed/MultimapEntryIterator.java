/*
 * Walks a MapBasedMultimap whose map holds a collection of values per key and yields one
 * KeyValueEntry per value. An outer iterator steps over the map entries, and an inner iterator
 * steps over the current key's collection. remove works through both iterators, which keeps the
 * map and the multimap's totalSize in step.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import kotlin.collections.EmptyIterator;

public final class MultimapEntryIterator implements Iterator {
    public final MapBasedMultimap multimap;
    public Object currentKey;
    public Collection currentCollection;
    public final Iterator outerIterator;
    public Iterator innerIterator;

    public MultimapEntryIterator(MapBasedMultimap multimap) {
        this.multimap = multimap;
        this.outerIterator = multimap.map.entrySet().iterator();
        this.currentKey = null;
        this.currentCollection = null;
        this.innerIterator = EmptyIterator.INSTANCE;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.outerIterator.hasNext() || this.innerIterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // The iterator moves to the next key only after the current collection is used up: with a:
        // [1, 2] and b: [3], calls yield (a,1), (a,2), (b,3).
        if (!this.innerIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) this.outerIterator.next();
            this.currentKey = entry.getKey();
            Collection collection = (Collection) entry.getValue();
            this.currentCollection = collection;
            this.innerIterator = collection.iterator();
        }
        return new KeyValueEntry(this.currentKey, this.innerIterator.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.innerIterator.remove();
        Collection collection = this.currentCollection;
        Objects.requireNonNull(collection);
        // When a key's last value is removed, its map entry is removed too, so no empty collection
        // remains; totalSize drops by one for each removed value.
        if (collection.isEmpty()) {
            this.outerIterator.remove();
        }
        this.multimap.totalSize--;
    }
}
