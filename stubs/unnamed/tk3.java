// Stand-in for Guava's internal RegularImmutableList under its shrunk name (library code, not rebuilt): only the members
// the library copy ImmutableMultimapView uses.
package unnamed;

import java.util.Collections;
import java.util.Iterator;

public final class tk3 extends xz1 {
    /** The empty list. */
    public static final tk3 i0 = new tk3();

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
