// Stand-in for a library's two-argument element transformer (used by ActionAdapter.mapWith): only the member this code calls.
package unnamed;

public interface ListTransformer {
    Object transform(Object left, Object element);
}
