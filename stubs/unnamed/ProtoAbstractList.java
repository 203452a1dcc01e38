// Stand-in for protobuf-lite's internal AbstractProtobufList under another name (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import java.util.AbstractList;

public abstract class ProtoAbstractList extends AbstractList implements ProtoList {
    public boolean mutable;

    public ProtoAbstractList(boolean mutable) {
        this.mutable = mutable;
    }

    /** Fails when the list was frozen. */
    public final void a() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
