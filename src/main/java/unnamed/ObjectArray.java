/*
 * Sequence over an Object array. The constructor copies the varargs array, so later writes to the
 * caller's array do not show through, and equals, hashCode and toString all use deep array
 * operations.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;
import kotlin.jvm.internal.ArrayIteratorKt;

public final class ObjectArray extends SequenceBase implements Iterable, Serializable {
    public final Object[] elements;

    public ObjectArray(Object... objArr) {
        super(0);
        // The clone is shallow: the element objects themselves are shared with the caller.
        this.elements = (Object[]) objArr.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj != null && ObjectArray.class == obj.getClass() && Arrays.deepEquals(elements, ((ObjectArray) obj).elements));
    }

    @Override
    public final int hashCode() {
        // Both sides add the same 31, so deeply equal arrays still hash equally.
        return Arrays.deepHashCode(elements) + 31;
    }

    @Override
    public final Iterator iterator() {
        return ArrayIteratorKt.iterator(elements);
    }

    @Override
    public final Spliterator spliterator() {
        // 16 is Spliterator.ORDERED, matching the array's fixed element order.
        return Spliterators.spliterator(elements, 16);
    }

    @Override
    public final String toString() {
        return Arrays.toString(elements);
    }
}
