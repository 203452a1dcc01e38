// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public class ProgressInfo extends LinkedNode {
    /** Where the name stands for a kotlinx.coroutines Segment: its id in the linked list of segments. */
    public long id;
    private volatile boolean removed;

    public boolean isRemoved() {
        return removed;
    }

    /** Marks the segment removed and unlinks it from the list. */
    public void remove() {
        removed = true;
        next = null;
    }
}
