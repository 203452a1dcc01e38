/*
 * Presents a backing yk3 map and a stored count through the ho contract as a read-only view.
 * Lookups go straight to the map, and the key set is built once and cached on the map itself. The
 * collection and iterator members hand out c02 and b02 objects bound to this view. Mutators throw
 * UnsupportedOperationException, while d and f throw AssertionError.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ImmutableMultimapView extends ho implements Serializable {
    public final transient yk3 map;
    /**
     * Returned as-is by l(); nothing in this class recomputes it from the map.
     */
    public final transient int count;

    public ImmutableMultimapView(yk3 map, int count) {
        super(0);
        this.map = map;
        this.count = count;
    }

    @Override
    public Map a() {
        return backingMap();
    }

    @Override
    public final void b() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean c(Object obj) {
        // Null answers false here without reaching super.c.
        return obj != null && super.c(obj);
    }

    @Override
    public final Map d() {
        throw new AssertionError("should never be called");
    }

    @Override
    public final Collection e() {
        return new c02(this);
    }

    @Override
    public final Set f() {
        throw new AssertionError("unreachable");
    }

    @Override
    public final Collection g() {
        return (rz1) super.g();
    }

    @Override
    public final Iterator h() {
        return new b02(this);
    }

    @Override
    public final Collection i(Object key) {
        // A present key returns the stored xz1 directly, with no copy made in this method.
        xz1 values = (xz1) this.map.get(key);
        if (values == null) {
            // Missing keys map to the shared empty collection.
            uz1 unused = xz1.Y;
            values = tk3.i0;
        }
        return values;
    }

    @Override
    public final Set j() {
        // Lazily creates and caches the key set on the backing map.
        yk3 backing = this.map;
        i02 keySet = backing.Y;
        if (keySet == null) {
            keySet = backing.d();
            // Writing back to backing.Y lets later calls reuse the same set instead of calling d()
            // again.
            backing.Y = keySet;
        }
        return keySet;
    }

    @Override
    public final boolean k(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int l() {
        return this.count;
    }

    public a02 backingMap() {
        return this.map;
    }
}
