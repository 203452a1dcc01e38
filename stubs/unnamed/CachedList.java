// Stand-in for Guava's internal cached ImmutableSet.asList view (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

public abstract class CachedList {
}
