// Stand-in for Guava's internal Ordering under another name (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

import java.util.Comparator;

public abstract class BaseOrdering implements Comparator {
    public final int kind;

    public BaseOrdering(int kind) {
        this.kind = kind;
    }

    public abstract BaseOrdering reverse();
}
