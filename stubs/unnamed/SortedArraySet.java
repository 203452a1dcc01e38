// Stand-in for Guava's internal RegularImmutableSortedSet under another name (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

import java.util.Comparator;

public abstract class SortedArraySet {
    public Comparator comparator;
}
