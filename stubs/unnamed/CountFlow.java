// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

/** A count that subscribers can read; it holds the latest value. */
public class CountFlow {
    public final int replay;
    public final int capacity;
    public final OverflowPolicy overflow;
    public int value;

    public CountFlow(int replay, int capacity, OverflowPolicy overflow) {
        this.replay = replay;
        this.capacity = capacity;
        this.overflow = overflow;
    }

    public synchronized void initialize(int value) {
        this.value = value;
    }

    public synchronized void update(int delta) {
        this.value += delta;
    }
}
