// Stand-in for media3's use of an ImmutableList builder as the library copies name it (library code,
// not rebuilt): collects results in order.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ByteSink {
    private final List<Object> items = new ArrayList<>();

    public void add(Object item) {
        items.add(item);
    }

    public List<Object> toArray() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}
