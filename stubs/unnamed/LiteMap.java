// Stand-in for protobuf-lite's MapFieldLite (protobuf-javalite is not a dependency): only the members this code calls.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LiteMap<K, V> extends LinkedHashMap<K, V> {
    /** False once the map is frozen; a frozen map is copied before it is changed. */
    public boolean mutable = true;

    public LiteMap() {
    }

    public LiteMap(Map<K, V> map) {
        super(map);
    }

    public LiteMap<K, V> mutableCopy() {
        return isEmpty() ? new LiteMap<K, V>() : new LiteMap<K, V>(this);
    }

    public void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
