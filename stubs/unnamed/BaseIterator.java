// Stand-in for Guava's internal UnmodifiableIterator under another name (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.util.Iterator;

public abstract class BaseIterator implements Iterator {
    public final int kind;

    public BaseIterator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
