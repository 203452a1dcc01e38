// Stand-in for protobuf-lite's internal shared empty ProtobufArrayList under another name (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public final class ObjectArrayList {
    public static final ObjectList EMPTY_LIST = ProtoConstants.EMPTY_LIST;
}
