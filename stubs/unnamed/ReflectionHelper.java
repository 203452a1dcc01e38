// Stand-in for Gson's internal ReflectionHelper (library code, not rebuilt): only the member the library copies
// read.
package unnamed;

public final class ReflectionHelper {
    public static final ReflectionAccessor instance = new ReflectionAccessor();
}
