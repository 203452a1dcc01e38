// Stand-in for protobuf-lite's internal nested settings message under another name (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public final class ProtoSettings extends ProtoBaseMessage {
    private static final ProtoSettings DEFAULT_INSTANCE = new ProtoSettings();

    public static ProtoSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
