package unnamed;

import java.util.Map;

public abstract class MapUtils {
    /**
     * Two maps are equal when their entry sets match, so the concrete Map classes need not agree.
     */
    public static boolean mapEquals(Map map, Object other) {
        if (map == other) {
            return true;
        }
        if (other instanceof Map) {
            return map.entrySet().equals(((Map) other).entrySet());
        }
        return false;
    }
}
