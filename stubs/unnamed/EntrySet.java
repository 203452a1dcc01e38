// Stand-in for Flogger's internal sorted entry view (library code, not rebuilt):
// only the members the library copies in unnamed call: a [start, end) window over an EntryArray.
package unnamed;

public class EntrySet {
    public final EntryArray array;
    private final int start;
    private final int end;

    public EntrySet(EntryArray array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    public int start() {
        return start;
    }

    public int end() {
        return end;
    }
}
