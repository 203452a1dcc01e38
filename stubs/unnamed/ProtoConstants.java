// Stand-in for protobuf-lite's shared empty ProtobufArrayList: the initial value of repeated fields.
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class ProtoConstants {

    public static final ObjectList EMPTY_LIST = new EmptyList();

    public static final ObjectList EMPTY = EMPTY_LIST;

    private ProtoConstants() {
    }

    private static final class EmptyList extends AbstractList implements ObjectList, RandomAccess {
        @Override
        public Object get(int index) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:0");
        }

        @Override
        public int size() {
            return 0;
        }
    }
}
