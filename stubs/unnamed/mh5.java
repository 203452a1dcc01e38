// Stand-in for protobuf-lite's internal Utf8 processor under its shrunk name (library code, not rebuilt): only the
// members the library copies in unnamed use.
package unnamed;

public final class mh5 {
    public final int kind;

    public mh5(int kind) {
        this.kind = kind;
    }
}
