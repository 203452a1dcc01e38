// Stand-in for media3's PlayerId as the library copies name it (library code, not rebuilt): no members
// are called.
package unnamed;

public final class PlayerIdentity {
}
