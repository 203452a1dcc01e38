// Stand-in for protobuf-lite's internal UnsafeUtil flags under its shrunk name (library code, not rebuilt): only the
// members the library copies in unnamed use.
package unnamed;

public final class wy5 {
    public static boolean e;
    public static boolean d;
}
