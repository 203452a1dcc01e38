/*
 * Iterator adapter with two modes fixed by the constructor: kind 0 walks the keys of a
 * KeyedMapHolder's map and refuses removal, while kind 1 walks map entries from a given iterator,
 * returning each entry's value and passing remove through.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class KindIterator implements Iterator {
    public final int kind;
    public final Iterator delegate;

    public KindIterator(Iterator iterator) {
        this.kind = 1;
        this.delegate = iterator;
    }

    public KindIterator(KeyedMapHolder adapter) {
        super();
        this.kind = 0;
        this.delegate = adapter.map.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return delegate.hasNext();
            default:
                return delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                // Keys are cast to String, so a non-string key fails here with ClassCastException.
                return (String) delegate.next();
            default:
                // Kind 1 needs a delegate that yields Map.Entry objects; anything else fails with
                // ClassCastException.
                Map.Entry entry = (Map.Entry) delegate.next();
                return entry.getValue();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Remove not supported");
            default:
                this.delegate.remove();
                return;
        }
    }
}
