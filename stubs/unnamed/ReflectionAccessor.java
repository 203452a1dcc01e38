// Stand-in for Gson's internal ReflectionAccessor (library code, not rebuilt): nothing is called on it by the library
// copies.
package unnamed;

public class ReflectionAccessor {
}
