// Stand-in for a library-internal pair of arguments stored per TypedKey: only the members this code calls.
package unnamed;

public class ResolveArgs {
    public final Object first;
    public final Object second;

    public ResolveArgs(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
