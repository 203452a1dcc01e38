// Stand-in for Guava's ImmutableRangeSet.Builder as CameraX uses it (add ranges, build, span): only the members this code calls.
package unnamed;

import android.util.Range;
import java.util.NoSuchElementException;

public final class RangeBuilder {
    /** The built set; build() hands back this same object. */
    public final RangeBuilder range = this;
    private Range<Integer> span;

    public RangeBuilder add(Range<Integer> value) {
        span = span == null ? value : span.extend(value);
        return this;
    }

    public RangeBuilder build() {
        return this;
    }

    /** The smallest range that encloses every added range. */
    public Range<Integer> span() {
        if (span == null) {
            throw new NoSuchElementException();
        }
        return span;
    }
}
