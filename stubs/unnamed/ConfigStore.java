// Stand-in for CameraX's MutableOptionsBundle as the library copies name it (library code, not
// rebuilt): option values by key.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigStore {
    public final Map<Object, Object> values = new LinkedHashMap<>();

    public static ConfigStore create() {
        return new ConfigStore();
    }

    public Object get(Object key, Object defaultValue) {
        return values.containsKey(key) ? values.get(key) : defaultValue;
    }

    public void put(Object key, Object value) {
        values.put(key, value);
    }

    public void insertOption(Object key, OptionValue priority, Object value) {
        values.put(key, value);
    }
}
