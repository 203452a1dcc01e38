// Stand-in for Hutool's internal annotation map (library code, not rebuilt): annotations by their type.
package unnamed;

import java.util.LinkedHashMap;

public class AnnotationSet extends LinkedHashMap {
}
