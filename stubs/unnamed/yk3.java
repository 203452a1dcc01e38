// Stand-in for Guava's internal RegularImmutableMap under its shrunk name (library code, not rebuilt): only the members
// the library copy ImmutableMultimapView uses.
package unnamed;

public abstract class yk3 extends a02 {
    /** The cached key set. */
    public i02 Y;

    /** Makes the key set. */
    public i02 d() {
        return new i02(this);
    }
}
