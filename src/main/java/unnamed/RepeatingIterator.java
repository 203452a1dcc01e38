/*
 * Expands a source of CountedValue entries one copy at a time, without building a list. It pulls a
 * new entry only when no copies of the current one remain.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

// Returns each element of the source as many times as its count.
public final class RepeatingIterator extends BaseIterator {
    public final Iterator source;
    public Object current;
    public int remaining;

    public RepeatingIterator(BaseIterator iterator) {
        super(0);
        source = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.remaining > 0 || this.source.hasNext();
    }

    @Override
    public final Object next() {
        int r = this.remaining;
        if (r <= 0) {
            CountedValue entry = (CountedValue) this.source.next();
            current = entry.element;
            r = entry.getCount();
            remaining = r;
        }
        // For an entry with count 3, the first call sets remaining to 3 and then to 2. The next
        // two calls bring it to 1 and then 0. The fourth call pulls the next entry.
        remaining = r - 1;
        Object obj = this.current;
        Objects.requireNonNull(obj);
        return obj;
    }
}
