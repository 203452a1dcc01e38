// Stand-in for Guava's internal AbstractMultimap under its shrunk name (library code, not rebuilt): only the members
// the library copy ImmutableMultimapView uses.
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class ho {
    public final int kind;
    private Collection values;

    public ho(int kind) {
        this.kind = kind;
    }

    /** asMap */
    public abstract Map a();

    /** clear */
    public abstract void b();

    /** containsValue: whether any key's values hold value. */
    public boolean c(Object value) {
        for (Object values : a().values()) {
            if (((Collection) values).contains(value)) {
                return true;
            }
        }
        return false;
    }

    /** createAsMap */
    public abstract Map d();

    /** createValues */
    public abstract Collection e();

    /** createKeySet */
    public abstract Set f();

    /** values, made once by e(). */
    public Collection g() {
        Collection result = values;
        if (result == null) {
            result = e();
            values = result;
        }
        return result;
    }

    /** entryIterator */
    public abstract Iterator h();

    /** get */
    public abstract Collection i(Object key);

    /** keySet */
    public abstract Set j();

    /** put */
    public abstract boolean k(Object key, Object value);

    /** size */
    public abstract int l();
}
