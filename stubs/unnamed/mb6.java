// Stand-in for protobuf-lite's internal GeneratedMessageLite.Builder (R8-merged, told apart by a kind number) under its shrunk name (library code, not rebuilt): only the
// members the library copies in unnamed use.
package unnamed;

public final class mb6 extends AbstractJobHolder {
    public final int kind;

    public mb6(int kind, GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
        this.kind = kind;
    }
}
