// Stand-in for protobuf-lite's internal Internal.ProtobufList under another name (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import java.util.List;

public interface ProtoList extends List {
    ProtoList copyWithCapacity(int capacity);
}
