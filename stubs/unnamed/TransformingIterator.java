// Stand-in for Guava's internal Iterators.transform iterator under another name (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import com.google.common.base.Function;
import java.util.Iterator;

public final class TransformingIterator implements Iterator {
    public final Iterator source;
    public final Function function;

    public TransformingIterator(Iterator source, Function function) {
        this.source = source;
        this.function = function;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return function.apply(source.next());
    }

    @Override
    public void remove() {
        source.remove();
    }
}
