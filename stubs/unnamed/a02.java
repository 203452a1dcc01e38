// Stand-in for Guava's internal ImmutableMap under its shrunk name (library code, not rebuilt): only the members
// the library copy ImmutableMultimapView uses.
package unnamed;

import java.util.AbstractMap;

public abstract class a02 extends AbstractMap {
}
