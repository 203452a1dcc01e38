// Stand-in for protobuf-lite's internal RawMessageInfo under its shrunk name (library code, not rebuilt): only the
// members the library copies in unnamed use. It holds what the messages pass.
package unnamed;

public final class tt5 {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public tt5(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
