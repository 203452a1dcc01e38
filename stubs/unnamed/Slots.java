// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use (top-level; r10.Slots is another, nested class).
package unnamed;

public final class Slots {
    private Slots() {
    }

    /** The store index of a slot. */
    public static int indexOf(int slot) {
        return slot;
    }
}
