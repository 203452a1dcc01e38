// Stand-in for Guava's internal Sets.ImprovedAbstractSet under another name (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.util.AbstractSet;

public abstract class SafeAbstractSet extends AbstractSet {
    public final int kind;

    public SafeAbstractSet(int kind) {
        this.kind = kind;
    }
}
