// Stand-in for kotlinx.coroutines' internal DISPOSED_TASK symbol (library code, not rebuilt):
// only the member the library copies in unnamed use.
package unnamed;

public final class HeapMarkers {
    public static final NamedSymbol REMOVED = new NamedSymbol("REMOVED_TASK", 2);
}
