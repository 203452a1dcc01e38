// Stand-in for Guava's internal ImmutableCollection (values view) under its shrunk name (library code, not rebuilt): only the members
// the library copy ImmutableMultimapView uses.
package unnamed;

public abstract class rz1 extends xz1 {
}
