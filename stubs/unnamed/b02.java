// Stand-in for Guava's internal ImmutableMultimap entry iterator under its shrunk name (library code, not rebuilt): only the members
// the library copy ImmutableMultimapView uses.
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class b02 implements Iterator {
    private final Iterator entries;

    public b02(ImmutableMultimapView multimap) {
        ArrayList all = new ArrayList();
        for (Object e : multimap.map.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            for (Object value : (Collection) entry.getValue()) {
                all.add(new AbstractMap.SimpleImmutableEntry(entry.getKey(), value));
            }
        }
        this.entries = all.iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return entries.next();
    }
}
