// Stand-in for Guava's internal empty-array holder under its shrunk name (library code, not rebuilt): only the members
// the library copy ImmutableMultimapView uses.
package unnamed;

public final class uz1 {
}
