// Stand-in for Guava's internal ImmutableEntry under another name (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.util.AbstractMap;

public final class KeyValueEntry extends AbstractMap.SimpleImmutableEntry {
    public KeyValueEntry(Object key, Object value) {
        super(key, value);
    }
}
