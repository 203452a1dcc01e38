// Stand-in for Guava's internal entry-transforming Function of Maps under another name (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Maps;
import java.util.AbstractMap;
import java.util.Map;

public final class EntryTransformer implements Function<Map.Entry, Map.Entry> {
    public final Maps.EntryTransformer transformer;

    public EntryTransformer(Maps.EntryTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Map.Entry apply(Map.Entry entry) {
        return new AbstractMap.SimpleImmutableEntry(entry.getKey(), transformer.transformEntry(entry.getKey(), entry.getValue()));
    }
}
