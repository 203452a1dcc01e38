// Stand-in for protobuf-lite's Schema: writes a message through a writer.
package unnamed;

public interface ProtoSchema {
    void writeTo(ProtoMessage message, LruMemoryCache writer);
}
