// Stand-in for Guava's internal ImmutableCollection under another name (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

import java.util.AbstractCollection;

public abstract class CollectionBase extends AbstractCollection {
    public final int flags;

    public CollectionBase(int flags) {
        this.flags = flags;
    }
}
