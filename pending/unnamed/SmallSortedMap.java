/*
 * A sorted map that keeps up to 16 entries as MapEntry objects in a sorted array and puts any
 * further keys into a TreeMap overflow. binarySearch finds keys in the array. putEntry inserts in
 * place and, when the array is full, pushes its largest entry into the overflow. removeAt closes
 * the gap and pulls the smallest overflow entry back into the array, so every array key stays
 * below every overflow key. Lookups search the array first and then the overflow, and every
 * mutator calls ensureMutable first, which throws once immutable is set.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    public static final int DEFAULT_MODE;
    /**
     * Holds MapEntry objects sorted by key, and only the first arraySize slots are meaningful.
     * putEntry allocates it with 16 slots on first use, and clear sets it back to null.
     */
    public Object[] entries;
    /**
     * Created on the first entrySet call and then reused.
     */
    public volatile CollectionView2 entrySetCache;
    public int arraySize;
    /**
     * Descending view of the overflow TreeMap, replaced together with overflow in getOverflowMap.
     */
    public Map descendingOverflow;
    public boolean immutable;
    /**
     * Starts as the shared empty map and becomes a TreeMap the first time getOverflowMap is
     * called.
     */
    public Map overflow;

    static {
        DEFAULT_MODE = 0;
    }

    public SmallSortedMap() {
        Map<Object, Object> emptyMap = Collections.EMPTY_MAP;
        this.overflow = emptyMap;
        this.descendingOverflow = emptyMap;
    }

    public final void ensureMutable() {
        if (this.immutable) {
            ExceptionThrower.throwUnsupportedOperation();
        }
    }

    public final SortedMap getOverflowMap() {
        ensureMutable();
        // The instanceof test keeps an overflow TreeMap that has been emptied from being replaced,
        // so descendingOverflow stays a view of the map in use.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
            this.descendingOverflow = treeMap.descendingMap();
        }
        return (SortedMap) this.overflow;
    }

    public final MapEntry getEntry(int i) {
        if (i < this.arraySize) {
            return (MapEntry) this.entries[i];
        }
        throw new ArrayIndexOutOfBoundsException(i);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        ensureMutable();
        if (this.arraySize != 0) {
            this.entries = null;
            this.arraySize = 0;
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object obj) {
        Comparable<Comparable> comparable = (Comparable) obj;
        return binarySearch(comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    /**
     * Returns the key's array index, or -(insertion point + 1). An empty array returns -1 without
     * touching entries, so entries may still be null. Example with keys 10, 20, 30 and a search
     * for 25: the last key compares lower, then mid=1 (20) sets lo=2, mid=2 (30) sets hi=1, and
     * the result is -3, which putEntry decodes to index 2.
     */
    public final int binarySearch(Comparable comparable) {
        int size = this.arraySize;
        int i = size - 1;
        int i2 = 0;
        if (i >= 0) {
            int iCompareTo = comparable.compareTo(((MapEntry) this.entries[i]).key);
            // Checking the last key first means that any key greater than every array key, such as
            // a new largest key or a key stored in the overflow, is answered without entering the
            // loop.
            if (iCompareTo > 0) {
                return -(size + 1);
            }
            if (iCompareTo == 0) {
                return i;
            }
        }
        while (i2 <= i) {
            int i3 = (i2 + i) / 2;
            int iCompareTo2 = comparable.compareTo(((MapEntry) this.entries[i3]).key);
            if (iCompareTo2 < 0) {
                i = i3 - 1;
            } else {
                if (iCompareTo2 <= 0) {
                    return i3;
                }
                i2 = i3 + 1;
            }
        }
        return -(i2 + 1);
    }

    /**
     * Shifts the entries after i left by one. For example, removing index 3 from a full array
     * copies 12 entries, leaving 15 in the array.
     */
    public final Object removeAt(int i) {
        ensureMutable();
        Object obj = ((MapEntry) this.entries[i]).value;
        Object[] objArr = this.entries;
        System.arraycopy(objArr, i + 1, objArr, i, (this.arraySize - i) - 1);
        this.arraySize--;
        // Moves the smallest overflow entry into the freed last slot. This keeps the array full
        // while the overflow has entries, and keeps array keys below overflow keys.
        if (!this.overflow.isEmpty()) {
            Iterator it = getOverflowMap().entrySet().iterator();
            Object[] objArr2 = this.entries;
            int i2 = this.arraySize;
            Map.Entry entry = (Map.Entry) it.next();
            objArr2[i2] = new MapEntry(this, (Comparable) entry.getKey(), entry.getValue());
            this.arraySize++;
            it.remove();
        }
        return obj;
    }

    public final Object putEntry(Comparable comparable, Object obj) {
        ensureMutable();
        int iBinarySearch = binarySearch(comparable);
        // Insertion point encoded by binarySearch as -(index + 1)
        int i = -(iBinarySearch + 1);
        if (iBinarySearch >= 0) {
            // Key already present in the array: MapEntry.setValue replaces the value and its
            // result is returned.
            return ((MapEntry) this.entries[iBinarySearch]).setValue(obj);
        }
        ensureMutable();
        Object[] objArr = this.entries;
        if (objArr == null) {
            objArr = new Object[16];
            this.entries = objArr;
        }
        // An insertion point of 16 or more means the key is larger than all 16 array keys, so it
        // goes to the overflow and the array is untouched.
        if (i >= 16) {
            return getOverflowMap().put(comparable, obj);
        }
        // Full array: the largest entry is evicted to the overflow before the shift, so slot 15
        // can be overwritten.
        if (this.arraySize == 16) {
            MapEntry lastEntry = (MapEntry) objArr[15];
            this.arraySize = 15;
            getOverflowMap().put(lastEntry.key, lastEntry.value);
        }
        Object[] objArr2 = this.entries;
        // Always moves slots i..14 to i+1..15, including unused null slots when the array is not
        // full. For example, i=2 copies 13 slots.
        int i2 = 15 - i;
        System.arraycopy(objArr2, i, objArr2, i + 1, i2);
        this.entries[i] = new MapEntry(this, comparable, obj);
        this.arraySize++;
        return null;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new CollectionView2(this, 4);
        }
        return this.entrySetCache;
    }

    /**
     * If both sides are SmallSortedMaps with the same array size, compares array entries index by
     * index, then the overflow maps only when overflow entries exist. Otherwise it falls back to
     * comparing entry sets.
     */
    @Override // java.util.AbstractMap
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            return super.equals(obj);
        }
        SmallSortedMap smallSortedMap = (SmallSortedMap) obj;
        int size = size();
        if (size == smallSortedMap.size()) {
            int i = this.arraySize;
            if (i == smallSortedMap.arraySize) {
                for (int i2 = 0; i2 < i; i2++) {
                    if (!getEntry(i2).equals(smallSortedMap.getEntry(i2))) {
                        return false;
                    }
                }
                return i != size ? this.overflow.equals(smallSortedMap.overflow) : true;
            }
            return entrySet().equals(smallSortedMap.entrySet());
        }
        return false;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object obj) {
        // A key that is not Comparable fails this cast with ClassCastException, and the same holds
        // in containsKey and remove.
        Comparable<Comparable> comparable = (Comparable) obj;
        int iBinarySearch = binarySearch(comparable);
        if (iBinarySearch >= 0) {
            return ((MapEntry) this.entries[iBinarySearch]).value;
        }
        return this.overflow.get(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        int iHashCode = 0;
        for (int i = 0; i < this.arraySize; i++) {
            iHashCode += this.entries[i].hashCode();
        }
        // Adds the overflow's hashCode to the sum of the array entries' hash codes, but only when
        // the overflow has entries.
        return this.overflow.size() > 0 ? iHashCode + this.overflow.hashCode() : iHashCode;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object put(Object obj, Object obj2) {
        return putEntry((Comparable) obj, obj2);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        ensureMutable();
        Comparable<Comparable> comparable = (Comparable) obj;
        int iBinarySearch = binarySearch(comparable);
        // The overflow is consulted only when the key is not in the array, and is skipped when it
        // is empty.
        return iBinarySearch >= 0 ? removeAt(iBinarySearch) : this.overflow.isEmpty() ? null : this.overflow.remove(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return this.overflow.size() + this.arraySize;
    }

    public final Set getOverflowEntries() {
        // Returns an empty set without calling getOverflowMap, so no TreeMap is created.
        return this.overflow.isEmpty() ? Collections.EMPTY_SET : this.overflow.entrySet();
    }
}
