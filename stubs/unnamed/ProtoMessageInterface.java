// Stand-in for protobuf-lite's internal MessageLiteOrBuilder under another name (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public interface ProtoMessageInterface {
}
