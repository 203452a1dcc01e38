// Stand-in for Guava's internal ImmutableCollection under its shrunk name (library code, not rebuilt): only the members
// the library copy ImmutableMultimapView uses.
package unnamed;

import java.util.AbstractCollection;

public abstract class xz1 extends AbstractCollection {
    public static final uz1 Y = new uz1();
}
