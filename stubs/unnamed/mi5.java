// Stand-in for protobuf-lite's internal Android detection constant under its shrunk name (library code, not rebuilt): only the
// members the library copies in unnamed use.
package unnamed;

public final class mi5 {
    public static int a;
}
