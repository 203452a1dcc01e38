// Stand-in for collection's SimpleArrayMap as the view inflater copy names it (library code, not
// rebuilt): only the members the library copies in unnamed call; the served map does the work.
package unnamed;

import androidx.collection.SimpleArrayMap;

public class CompactArrayMap extends SimpleArrayMap {
    public CompactArrayMap(int capacity) {
        super(capacity);
    }
}
