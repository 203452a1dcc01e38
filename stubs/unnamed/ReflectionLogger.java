// Stand-in for Hutool's SimpleCache: a cache backed by the map it is given; only the members this code calls.
package unnamed;

import java.util.Map;

public final class ReflectionLogger {

    private final Map map;

    public ReflectionLogger(Map map) {
        this.map = map;
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public Object put(Object key, Object value) {
        map.put(key, value);
        return value;
    }
}
