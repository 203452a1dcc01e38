/*
 * Holds a single static LinkedHashMap, which iterates in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class ObjectRegistry {
    public static final LinkedHashMap registry = new LinkedHashMap<>();
}
