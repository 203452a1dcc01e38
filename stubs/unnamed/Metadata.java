// Stand-in for a camera library's internal capture metadata map (library code, not rebuilt):
// only the members the library copies call.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class Metadata {
    public static final Object SIZE = new Object();

    public final Map<Object, Object> values = new HashMap<>();

    public Object get(Object key, Object defaultValue) {
        Object value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public int getInt(int key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }
}
