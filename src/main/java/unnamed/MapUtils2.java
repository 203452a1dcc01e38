package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Stands for kotlin.collections.MapsKt: mapCapacity (capacity, initialCapacity), mapOf and toMap
 * of pairs, plus, toMutableMap (copyOf) and getValue (getRequired).
 */
public final class MapUtils2 {

    public static int capacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static int initialCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** A LinkedHashMap of the pairs in order; a later pair replaces an earlier one with the same key. */
    public static Map mapOf(Pair2... pairs) {
        LinkedHashMap map = new LinkedHashMap(MapsKt.mapCapacity(pairs.length));
        for (Pair2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static Map toMap(Pair2... pairs) {
        return mapOf(pairs);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> toMap(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** A LinkedHashMap of the pairs in order; each item is a Pair2 or a kotlin.Pair. */
    public static Map toMap(Iterable<?> pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (Object item : pairs) {
            if (item instanceof Pair2) {
                map.put(((Pair2) item).first, ((Pair2) item).second);
            } else {
                Pair pair = (Pair) item;
                map.put(pair.getFirst(), pair.getSecond());
            }
        }
        return map;
    }

    public static <K, V> Map<K, V> plus(Map<? extends K, ? extends V> map, Map<? extends K, ? extends V> other) {
        return MapsKt.plus(map, other);
    }

    public static <K, V> Map<K, V> copyOf(Map<? extends K, ? extends V> map) {
        return MapsKt.toMutableMap(map);
    }

    /** The value for key; throws NoSuchElementException when the map has no such key. */
    public static <K, V> V getRequired(Map<K, ? extends V> map, K key) {
        return MapsKt.getValue(map, key);
    }
}
