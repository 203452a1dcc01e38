// Stand-in for kotlin-stdlib's Sequence over one iterator (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSequence<T> implements Sequence<T> {
    public final Iterator<T> source;

    public IteratorSequence(Iterator<T> source) {
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        return source;
    }
}
