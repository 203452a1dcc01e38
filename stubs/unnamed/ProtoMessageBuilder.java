// Stand-in for protobuf-lite's internal GeneratedMessageLite.Builder under another name (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public abstract class ProtoMessageBuilder extends AbstractJobHolder {
    public ProtoMessageBuilder(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
