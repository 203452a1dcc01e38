// Stand-in for Guava's internal ImmutableList base under another name (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

import java.util.AbstractList;

public abstract class IndexedListBase extends AbstractList {
    public final int count;
    public final int kind;

    public IndexedListBase(int count, int kind) {
        this.count = count;
        this.kind = kind;
    }

    public IndexedListBase(int kind) {
        this(0, kind);
    }

    @Override
    public int size() {
        return count;
    }
}
