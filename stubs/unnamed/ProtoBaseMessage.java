// Stand-in for protobuf-lite's internal GeneratedMessageLite under another name (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public abstract class ProtoBaseMessage extends GeneratedMessageBase {
    public Object dynamicMethod(int method, ProtoBaseMessage argument) {
        throw new UnsupportedOperationException();
    }

    public Object dispatch(int method, ProtoBaseMessage argument) {
        return dynamicMethod(method, argument);
    }

    @Override
    public Object dynamicMethod(int method) {
        return dispatch(method, null);
    }
}
