// Stand-in for protobuf-lite's internal GeneratedMessageLite under its shrunk name (library code, not rebuilt): only the
// members the library copies in unnamed use.
package unnamed;

public abstract class bo5 extends ProtoBaseMessage {
    public static void h(Class type, GeneratedMessageBase defaultInstance) {
        registerDefaultInstance(type, defaultInstance);
    }

    public Object m(int method, bo5 argument) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object dynamicMethod(int method, ProtoBaseMessage argument) {
        return m(method, (bo5) argument);
    }
}
