// Stand-in for protobuf-lite's internal GeneratedMessageLite under another name (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public abstract class ProtoMessageBase extends ProtoBaseMessage {
    public Object handleMethod(int method, ProtoMessageBase argument) {
        return dynamicMethod(method, argument);
    }

    public Object dynamicMethod(int method, ProtoMessageBase argument) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object dynamicMethod(int method, ProtoBaseMessage argument) {
        return handleMethod(method, (ProtoMessageBase) argument);
    }
}
