package unnamed;

import com.google.common.base.Preconditions;
import java.util.Objects;

/**
 * A read-only view of length entries over a shared array, starting at offset.
 */
public final class ObjectArraySlice extends IndexedListBase {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ObjectArraySlice(Object[] elements, int offset, int length) {
        super(0);
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // The index is checked against length, not against the array's size.
        Preconditions.checkElementIndex(i, this.length);
        // the backing array holds entries in pairs, so element i sits at 2 * i past the offset
        Object obj = this.elements[i + i + this.offset];
        // A null slot throws instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
