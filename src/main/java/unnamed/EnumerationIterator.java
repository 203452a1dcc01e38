/*
 * Adapts an Enumeration to the Iterator interface. hasNext and next forward to hasMoreElements and
 * nextElement, and remove always throws UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Iterator;

public final class EnumerationIterator implements Iterator, Serializable {
    /**
     * This field is not transient, so serializing the iterator only succeeds when the wrapped
     * enumeration is serializable too.
     */
    public final Enumeration enumeration;

    public EnumerationIterator(Enumeration enumeration) {
        this.enumeration = enumeration;
    }

    @Override
    public final boolean hasNext() {
        return enumeration.hasMoreElements();
    }

    @Override
    public final Object next() {
        return enumeration.nextElement();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
