// Stand-in for kotlin stdlib's internal SubSequence iterator (library code, not rebuilt): only the constructor the
// library copies in unnamed call; walks the underlying sequence from startIndex up to endIndex.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SubSequenceIterator implements Iterator {
    private final SubSequence subSequence;
    private final Iterator iterator;
    private int position;

    public SubSequenceIterator(SubSequence subSequence) {
        this.subSequence = subSequence;
        this.iterator = subSequence.sequence.iterator();
    }

    private void skipToStart() {
        while (position < subSequence.startIndex && iterator.hasNext()) {
            iterator.next();
            position++;
        }
    }

    @Override
    public boolean hasNext() {
        skipToStart();
        return position < subSequence.endIndex && iterator.hasNext();
    }

    @Override
    public Object next() {
        skipToStart();
        if (position >= subSequence.endIndex) {
            throw new NoSuchElementException();
        }
        position++;
        return iterator.next();
    }
}
