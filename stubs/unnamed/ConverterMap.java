// Stand-in for the map of Hutool's default converters (library code, not rebuilt): converters by target type.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class ConverterMap extends ConcurrentHashMap {
}
