// Stand-in for protobuf-lite's internal ProtobufArrayList under another name (library code, not rebuilt):
// only the members the library copies in unnamed use; a list that knows whether it may change.
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;

public class ProtoListBase extends AbstractList implements ObjectList {
    public boolean mutable;
    private final ArrayList elements = new ArrayList();

    @Override
    public Object get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public Object set(int index, Object element) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        return elements.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        elements.add(index, element);
        modCount++;
    }

    @Override
    public Object remove(int index) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        modCount++;
        return elements.remove(index);
    }
}
