// Stand-in for protobuf-lite's RawMessageInfo (package-private in the library): the message info the copied
// messages build in dynamicMethod; holds what they pass.
package unnamed;

public final class RawMessageInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
