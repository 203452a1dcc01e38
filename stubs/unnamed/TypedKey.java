// Stand-in for a library-internal typed key that resolves its value from two arguments: only the members this code calls.
package unnamed;

public interface TypedKey {
    Object resolve(ResolveScope scope, Object first, Object second);
}
