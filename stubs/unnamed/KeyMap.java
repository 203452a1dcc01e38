// Stand-in for Kotlin stdlib's internal MapBuilder key store under another name (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

import java.util.ArrayList;

public final class KeyMap {
    public static final KeyMap EMPTY = frozen();

    private final ArrayList keys;
    private boolean readOnly;
    public int size;

    public KeyMap() {
        this(8);
    }

    public KeyMap(int initialCapacity) {
        this.keys = new ArrayList(initialCapacity);
    }

    private static KeyMap frozen() {
        KeyMap map = new KeyMap(0);
        map.readOnly = true;
        return map;
    }

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    /** Index of key, or -1 when absent. */
    public int findKey(Object key) {
        return keys.indexOf(key);
    }

    /** Index of the newly added key, or a negative value when the key was already there. */
    public int addKey(Object key) {
        checkMutable();
        int index = keys.indexOf(key);
        if (index >= 0) {
            return -(index + 1);
        }
        keys.add(key);
        size = keys.size();
        return size - 1;
    }

    public void removeKeyAt(int index) {
        checkMutable();
        keys.remove(index);
        size = keys.size();
    }

    public Object keyAt(int index) {
        return keys.get(index);
    }

    public boolean containsKey(Object key) {
        return keys.contains(key);
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void clear() {
        checkMutable();
        keys.clear();
        size = 0;
    }
}
