// Stand-in for media3's SlidingPercentile sample comparators: kind 17 orders by insertion index,
// kind 18 by value.
package unnamed;

import java.util.Comparator;

public final class SampleComparator implements Comparator<Object> {
    public final int kind;

    public SampleComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        WeightedSample x = (WeightedSample) a;
        WeightedSample y = (WeightedSample) b;
        if (kind == 17) {
            return Integer.compare(x.index, y.index);
        }
        return Float.compare(x.value, y.value);
    }
}
