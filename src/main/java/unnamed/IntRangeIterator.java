/*
 * Iterates the ints from start to last, moving by step each time and boxing each value through
 * next. The iterator is read-only.
 */
package unnamed;

import java.util.Iterator;

public final class IntRangeIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final int step;
    public final int last;
    public boolean hasMore;
    public int nextValue;

    public IntRangeIterator(int start, int last, int step) {
        this.step = step;
        this.last = last;
        // The range is empty when start lies past last in the step's direction, and nextValue is
        // then set to last.
        this.hasMore = this.step > 0 ? start <= last : start >= last;
        this.nextValue = this.hasMore ? start : last;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    public final int nextInt() {
        int value = this.nextValue;
        // The loop ends only when nextValue equals last exactly, so last must be start plus a
        // whole number of steps. Example: start 1, last 7, step 3 yields 1, 4, 7.
        if (value == this.last) {
            if (this.hasMore) {
                this.hasMore = false;
                return value;
            }
            IteratorErrors.throwNoSuchElement();
            return 0;
        } else {
            this.nextValue += this.step;
            return value;
        }
    }

    @Override
    public final Object next() {
        return nextInt();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
