// Stand-in for protobuf-lite's internal SmallSortedMap.Entry (library code, not rebuilt): only the members
// the library copies in pending/ call.
package unnamed;

import java.util.Map;

public final class MapEntry implements Map.Entry, Comparable<MapEntry> {
    public final SmallSortedMap map;
    public final Comparable key;
    public Object value;

    public MapEntry(SmallSortedMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object newValue) {
        map.ensureMutable();
        Object old = value;
        value = newValue;
        return old;
    }

    @Override
    public int compareTo(MapEntry other) {
        return key.compareTo(other.key);
    }
}
