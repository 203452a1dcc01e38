/*
 * Shared map with weakly held keys, wrapped so that each call synchronizes on it.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakCacheHolder {
   public static final Map weakCache = Collections.synchronizedMap(new WeakHashMap());
}
