/*
 * A list backed by an object array, where array[0..size) holds the elements and the array may be
 * longer than size. Every mutating method calls a() before it changes anything, and each change
 * increments modCount. A full array grows to size*3/2+1. EMPTY_LIST is built with length 0 and
 * mutable false, while copyWithCapacity always returns a mutable copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ProtoArrayList extends ProtoAbstractList implements RandomAccess {
    public static final ProtoArrayList EMPTY_LIST = new ProtoArrayList(new Object[0], 0, false);
    public Object[] array;
    public int size;

    @Override
    public final boolean add(Object obj) {
        a();
        int i = this.size;
        Object[] elements = this.array;
        if (i == elements.length) {
            // Growth example: a full array of length 4 becomes length 7 (4*3/2+1); the +1 lets an
            // empty array of length 0 grow to 1.
            this.array = Arrays.copyOf(elements, ((i * 3) / 2) + 1);
        }
        Object[] current = this.array;
        int i2 = this.size;
        this.size = i2 + 1;
        current[i2] = obj;
        this.modCount++;
        return true;
    }

    public ProtoArrayList(Object[] array, int size, boolean mutable) {
        super(mutable);
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(int index, Object obj) {
        a();
        if (index >= 0 && index <= this.size) {
            int i = index + 1;
            Object[] elements = this.array;
            // While there is spare room, the elements from index onward shift right by one in
            // place, and arraycopy handles the overlapping ranges.
            if (this.size < elements.length) {
                System.arraycopy(elements, index, elements, i, this.size - index);
            } else {
                // When the array is full, a larger array is filled around the gap at index, so
                // growing and shifting happen in one copy.
                Object[] grown = new Object[((this.size * 3) / 2) + 1];
                System.arraycopy(this.array, 0, grown, 0, index);
                System.arraycopy(this.array, index, grown, i, this.size - index);
                this.array = grown;
            }
            this.array[index] = obj;
            this.size++;
            this.modCount++;
            return;
        }
        // index may equal size, which appends at the end; any value outside 0..size goes to
        // indexOutOfBounds with the index and size in the message.
        Failures.indexOutOfBounds(HashSequence.concat("Index:", index, ", Size:", this.size));
    }

    @Override
    public final ProtoList copyWithCapacity(int capacity) {
        // A capacity below size is rejected. The copy is always mutable.
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new ProtoArrayList(Arrays.copyOf(this.array, capacity), this.size, true);
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            Failures.indexOutOfBounds(HashSequence.concat("Index:", index, ", Size:", this.size));
        }
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override
    public final Object remove(int index) {
        a();
        checkIndex(index);
        Object[] elements = this.array;
        Object obj = elements[index];
        int count = this.size;
        // Removing the last element needs no shift; otherwise the tail from index+1 moves left by
        // one.
        if (index < count - 1) {
            System.arraycopy(elements, index + 1, elements, index, (count - index) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final Object set(int index, Object obj) {
        a();
        checkIndex(index);
        Object[] elements = this.array;
        Object previous = elements[index];
        elements[index] = obj;
        // set increments modCount even though size stays the same.
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
