// Stand-in for protobuf-lite's UnknownFieldSetLite (package-private members in the real one): only the members this code calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class UnknownFields {
    public static final UnknownFields DEFAULT = new UnknownFields(false);

    public boolean isMutable;
    private final List<Integer> tags = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    private UnknownFields(boolean isMutable) {
        this.isMutable = isMutable;
    }

    public static UnknownFields newInstance() {
        return new UnknownFields(true);
    }

    public void storeField(int tag, Object value) {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
        tags.add(tag);
        values.add(value);
    }
}
