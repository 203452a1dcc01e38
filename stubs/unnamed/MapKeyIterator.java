// Stand-in for androidx.collection's internal index-based iterator (library code, not rebuilt): only the
// constructor the library copies in unnamed call; walks the store's elements by index, remove() included.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class MapKeyIterator implements Iterator {
    private final ArrayMapInterface map;
    private final int kind;
    private int index;
    private boolean canRemove;

    public MapKeyIterator(ArrayMapInterface map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < map.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        canRemove = true;
        return map.valueAt(index++);
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        canRemove = false;
        map.removeAt(--index);
    }
}
