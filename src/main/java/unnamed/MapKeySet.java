/*
 * Presents the keys of an ArrayMapInterface as a Set view that reads and writes the map directly,
 * so removals through the set change the map and changes to the map show in the set. Elements are
 * read by index with valueAt, and adding through the set is not supported.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
    public final ArrayMapInterface map;

    public MapKeySet(ArrayMapInterface arrayMapInterface) {
        this.map = arrayMapInterface;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Set, java.util.Collection
    public final void clear() {
        this.map.clear();
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean containsAll(Collection collection) {
        return this.map.containsAllKeys(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        ArrayMapInterface arrayMapInterface = this.map;
        // Equal to any Set of the same size whose elements are all keys here; a
        // NullPointerException or ClassCastException from the lookups counts as unequal instead of
        // escaping. Example: keys {a, b} equal the set {b, a}, but not {a} or {a, c}.
        if (this == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                if (arrayMapInterface.size != set.size() || !arrayMapInterface.containsAllKeys(set)) {
                    return false;
                }
                return true;
            } catch (NullPointerException e) {
                return false;
            } catch (ClassCastException e2) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override // java.util.Set, java.util.Collection
    public final int hashCode() {
        ArrayMapInterface arrayMapInterface = this.map;
        // Sums element hashes with null counting 0, so two equal sets give the same hash; the int
        // sum wraps on overflow.
        int i = 0;
        for (int size = arrayMapInterface.size - 1; size >= 0; size--) {
            Object valueAt = arrayMapInterface.valueAt(size);
            i += valueAt == null ? 0 : valueAt.hashCode();
        }
        return i;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override // java.util.Set, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return new MapKeyIterator(this.map, 0);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean remove(Object obj) {
        ArrayMapInterface arrayMapInterface = this.map;
        int indexOf = arrayMapInterface.indexOf(obj);
        // A negative index means the key is absent and nothing changes.
        if (indexOf < 0) {
            return false;
        }
        arrayMapInterface.removeAt(indexOf);
        return true;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean retainAll(Collection collection) {
        ArrayMapInterface arrayMapInterface = this.map;
        int size = arrayMapInterface.size;
        // Walks from the end so that removeAt only shifts entries already checked. Example: keys
        // a, b, c retained against {a, c} check c, remove b, keep a, and return true because the
        // size went from 3 to 2.
        for (int i = size - 1; i >= 0; i--) {
            if (!collection.contains(arrayMapInterface.valueAt(i))) {
                arrayMapInterface.removeAt(i);
            }
        }
        return size != arrayMapInterface.size;
    }

    @Override // java.util.Set, java.util.Collection
    public final int size() {
        return this.map.size;
    }

    @Override // java.util.Set, java.util.Collection
    public final Object[] toArray() {
        ArrayMapInterface arrayMapInterface = this.map;
        int size = arrayMapInterface.size;
        Object[] objArr = new Object[size];
        // Copies the elements in index order into a new array.
        for (int i = 0; i < size; i++) {
            objArr[i] = arrayMapInterface.valueAt(i);
        }
        return objArr;
    }

    @Override // java.util.Set, java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        ArrayMapInterface arrayMapInterface = this.map;
        int size = arrayMapInterface.size;
        if (objArr.length < size) {
            // A too-short array is replaced by a new one of the same component type and exact
            // size.
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            objArr[i] = arrayMapInterface.valueAt(i);
        }
        if (objArr.length > size) {
            // A longer array gets null right after the last element, and the slots after that keep
            // their old contents. Example: size 3 copied into length 5 sets index 3 to null and
            // leaves index 4 as it was.
            objArr[size] = null;
        }
        return objArr;
    }
}
