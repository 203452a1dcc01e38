// Stand-in for Guava's internal AbstractMapBasedMultimap.AsMap entry iterator under another name (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class AsMapIterator implements Iterator {
    public final MultimapAsMap asMap;
    private final Iterator delegate;
    private Collection current;

    public AsMapIterator(MultimapAsMap asMap) {
        this.asMap = asMap;
        this.delegate = asMap.submap.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry entry = (Map.Entry) delegate.next();
        current = (Collection) entry.getValue();
        return new AbstractMap.SimpleImmutableEntry(entry.getKey(), current);
    }

    /** Removes the key and its values, and takes them off the multimap's total. */
    @Override
    public void remove() {
        if (current == null) {
            throw new IllegalStateException();
        }
        delegate.remove();
        asMap.multimap.totalSize -= current.size();
        current.clear();
        current = null;
    }
}
