// Stand-in for Guava's internal ImmutableMap key set under its shrunk name (library code, not rebuilt): only the members
// the library copy ImmutableMultimapView uses.
package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class i02 extends AbstractSet {
    public final Map map;

    public i02(Map map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return Collections.unmodifiableSet(map.keySet()).iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}
