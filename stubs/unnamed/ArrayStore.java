// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class ArrayStore {
    private ArrayStore() {
    }

    public static void put(Object[] store, int index, Object value) {
        store[index] = value;
    }
}
