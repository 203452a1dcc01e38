// Stand-in for androidx.collection's internal array-backed set/map store (library code, not rebuilt): only the
// members the library copies in unnamed call; elements are kept in insertion order in a list.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class ArrayMapInterface {
    private final ArrayList<Object> items = new ArrayList<>();
    public int size;

    public void clear() {
        items.clear();
        size = 0;
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public boolean containsAllKeys(Collection collection) {
        for (Object o : collection) {
            if (!containsKey(o)) {
                return false;
            }
        }
        return true;
    }

    public Object valueAt(int index) {
        return items.get(index);
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public int indexOf(Object key) {
        return items.indexOf(key);
    }

    public Object removeAt(int index) {
        Object removed = items.remove(index);
        size = items.size();
        return removed;
    }

    public boolean removeAllKeys(Collection collection) {
        int before = size;
        for (Object o : collection) {
            int index = indexOf(o);
            if (index >= 0) {
                removeAt(index);
            }
        }
        return before != size;
    }
}
