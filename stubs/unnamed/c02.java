// Stand-in for Guava's internal ImmutableMultimap.Values under its shrunk name (library code, not rebuilt): only the members
// the library copy ImmutableMultimapView uses.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class c02 extends rz1 {
    public final ImmutableMultimapView multimap;

    public c02(ImmutableMultimapView multimap) {
        this.multimap = multimap;
    }

    @Override
    public Iterator iterator() {
        ArrayList all = new ArrayList();
        for (Object values : multimap.map.values()) {
            all.addAll((Collection) values);
        }
        return Collections.unmodifiableList(all).iterator();
    }

    @Override
    public int size() {
        return multimap.l();
    }
}
