// Stand-in for protobuf-lite's internal RawMessageInfo under another name (library code, not rebuilt):
// only the members the library copies in unnamed call. It holds what the messages pass.
package unnamed;

public final class ProtoRawMessageInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public ProtoRawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
