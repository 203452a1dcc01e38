// Stand-in for a library iterator over the values of a map's entries (library code, not rebuilt):
// only the members the library copies in unnamed use.
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class ValueIterator implements Iterator {
    private final Iterator entries;

    public ValueIterator(Iterator entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return ((Map.Entry) entries.next()).getValue();
    }

    @Override
    public void remove() {
        entries.remove();
    }
}
