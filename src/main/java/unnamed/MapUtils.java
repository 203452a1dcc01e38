/*
 * Two map helpers: an equality check that compares entry sets with any Map, and a Java entry point
 * to Kotlin's mapOf.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class MapUtils {
    public static boolean mapEquals(Map map, Object other) {
        if (map == other) {
            return true;
        }
        if (other instanceof Map) {
            // A different Map type with the same entries counts as equal; non-maps, including
            // null, give false.
            return map.entrySet().equals(((Map) other).entrySet());
        }
        return false;
    }

    /** kotlin.collections' mapOf(vararg pairs). */
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
