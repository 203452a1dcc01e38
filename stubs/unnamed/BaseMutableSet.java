// Stand-in for Kotlin stdlib's internal AbstractMutableSet under another name (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

import java.util.AbstractSet;

public abstract class BaseMutableSet extends AbstractSet {
    public final int kind;

    public BaseMutableSet(int kind) {
        this.kind = kind;
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
