// Stand-in for media3's CuesWithTimingSubtitle as the library copies name it (library code, not
// rebuilt): holds the decoded cue results.
package unnamed;

import java.util.List;

public final class ByteArrayView implements ByteView {
    public final List<Object> items;

    public ByteArrayView(List<Object> items) {
        this.items = items;
    }
}
