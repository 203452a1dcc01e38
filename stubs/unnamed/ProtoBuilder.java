// Stand-in for protobuf-lite's internal GeneratedMessageLite.Builder (R8-merged, told apart by a kind number) (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public final class ProtoBuilder extends AbstractJobHolder {
    public final int kind;

    public ProtoBuilder(int kind, GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
        this.kind = kind;
    }
}
