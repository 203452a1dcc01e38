// Stand-in for Kotlin stdlib's internal MapBuilder key iterator under another name (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class NextAdapter implements Iterator {
    public final KeyMap map;
    public final int kind;
    private int index;
    private int lastIndex = -1;

    public NextAdapter(KeyMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < map.size;
    }

    @Override
    public Object next() {
        if (index >= map.size) {
            throw new NoSuchElementException();
        }
        lastIndex = index;
        return map.keyAt(index++);
    }

    @Override
    public void remove() {
        if (lastIndex < 0) {
            throw new IllegalStateException();
        }
        map.removeKeyAt(lastIndex);
        index = lastIndex;
        lastIndex = -1;
    }
}
