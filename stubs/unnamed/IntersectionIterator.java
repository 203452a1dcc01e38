// Stand-in for Guava's internal Sets.intersection iterator (library code, not rebuilt): yields the elements
// of the first set that the second set also holds.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public final class IntersectionIterator implements Iterator {
    private final Iterator source;
    private final Set other;
    private Object next;
    private boolean ready;

    public IntersectionIterator(Set first, Set second) {
        this.source = first.iterator();
        this.other = second;
    }

    @Override
    public boolean hasNext() {
        while (!ready && source.hasNext()) {
            Object candidate = source.next();
            if (other.contains(candidate)) {
                next = candidate;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        return next;
    }
}
