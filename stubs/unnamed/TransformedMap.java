// Stand-in for Guava's internal Maps.TransformedEntriesMap under another name (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import com.google.common.collect.Maps;
import java.util.AbstractMap;
import java.util.Map;

public abstract class TransformedMap extends AbstractMap {
    public final Map source;
    public final Maps.EntryTransformer transformer;

    public TransformedMap(Map source, Maps.EntryTransformer transformer) {
        this.source = source;
        this.transformer = transformer;
    }
}
