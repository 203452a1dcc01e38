// Stand-in for a library-internal resolution scope passed to TypedKey.resolve: only the members this code calls.
package unnamed;

public class ResolveScope {
}
