// Stand-in for protobuf-lite's internal empty ProtobufArrayList under another name (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class MessageArrayList extends AbstractList implements MessageList, RandomAccess {
    public static final MessageArrayList EMPTY = new MessageArrayList();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index:" + index + ", Size:0");
    }

    @Override
    public int size() {
        return 0;
    }
}
