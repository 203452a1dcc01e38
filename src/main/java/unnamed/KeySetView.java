/*
 * Presents the keys of a KeyMap as a Set. Size, membership, add, clear and single remove go
 * straight to the backing map. The bulk operations reject a null argument, call checkMutable on
 * the map and then defer to BaseMutableSet.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class KeySetView
extends BaseMutableSet
implements Serializable {
    public final KeyMap map;

    /**
     * Wraps KeyMap.EMPTY, so every holder of EMPTY shares one backing map.
     */
    public static final KeySetView EMPTY = new KeySetView(KeyMap.EMPTY);

    public KeySetView(int initialCapacity) {
        super(0);
        this.map = new KeyMap(initialCapacity);
    }

    public KeySetView() {
        super(0);
        this.map = new KeyMap();
    }

    public KeySetView(KeyMap backingMap) {
        super(0);
        // getClass() is called only so that a null map throws NullPointerException before it is
        // stored.
        backingMap.getClass();
        this.map = backingMap;
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final boolean add(Object object) {
        // Returns true when addKey gives a non-negative result and false when it gives a negative
        // one.
        return this.map.addKey(object) >= 0;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // checkMutable runs before the superclass loop, so a map that rejects changes fails before
        // any element is touched.
        collection.getClass();
        this.map.checkMutable();
        return super.addAll(collection);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object object) {
        return this.map.containsKey(object);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new NextAdapter(this.map, 1);
    }

    @Override
    public final boolean remove(Object object) {
        KeyMap backingMap = this.map;
        // Mutability is checked even when the object is absent. A negative findKey result means
        // not found and leaves the map unchanged.
        backingMap.checkMutable();
        int index = backingMap.findKey(object);
        if (index < 0) {
            return false;
        }
        backingMap.removeKeyAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        this.map.checkMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.map.checkMutable();
        return super.retainAll(collection);
    }
}
