/*
 * Visits the elements of a PersistentVectorNode at the positions given by the set bits of a mask,
 * casting each to type.clazz. Positions below the tail's size come from the tail, and later ones
 * from the trie.
 */
package unnamed;

import java.util.Iterator;

public final class PersistentVectorIterator implements Iterator {
    public final PersistentVectorNode root;
    public final ValueVisitor type;
    public int index;
    public int shift;

    public PersistentVectorIterator(PersistentVectorNode root, ValueVisitor type, int index) {
        this.root = root;
        this.type = type;
        int idx = Integer.numberOfTrailingZeros(index);
        this.index = idx;
        // For mask 22 (bits 1, 2 and 4), index starts at 1 and shift keeps the higher bits:
        // 22>>>1>>>1 = 5.
        this.shift = index >>> idx >>> 1;
    }

    public final boolean hasNext() {
        return this.index >= 0;
    }

    public final Object next() {
        int idx = this.index;
        PersistentVectorNode root = this.root;
        TailBuffer tail = root.tail;
        int size = tail.size();
        Object item;
        if (idx >= size) {
            item = root.trie.get(idx - size);
        } else {
            item = tail.get(idx);
        }
        Object result = this.type.clazz.cast(item);
        int s = this.shift;
        if (s != 0) {
            // With shift 5, skip is 1, so index becomes 2 and shift 2; then skip 2 gives index 4
            // and shift 0; the next call sets -1.
            int skip = Integer.numberOfTrailingZeros(s) + 1;
            this.shift >>>= skip;
            this.index += skip;
        } else {
            this.index = -1;
        }
        return result;
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
