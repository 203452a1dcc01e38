// Stand-in for protobuf-lite's UnsafeUtil: d says whether sun.misc.Unsafe array access is used;
// this stand-in offers none, so the coded output takes its safe path.
package unnamed;

public final class a75 {
    public static final boolean d = false;
}
