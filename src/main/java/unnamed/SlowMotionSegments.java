/*
 * Metadata entry holding a list of SlowMotionSegment ranges. The list is checked on construction,
 * and equality and hashing come from the list alone.
 */
package unnamed;

import java.util.ArrayList;

public final class SlowMotionSegments implements MetadataEntry {
    public final ArrayList segments;

    public SlowMotionSegments(ArrayList arrayList) {
        boolean ordered;
        this.segments = arrayList;
        // segments must not overlap
        if (arrayList.isEmpty()) {
            ordered = true;
        } else {
            // Each segment must start no earlier than the previous one ends. If a segment ends at
            // 5, a next start of 5 passes and a start of 4 fails.
            long previousEnd = ((SlowMotionSegment) arrayList.get(0)).b;
            int i = 1;
            while (true) {
                if (i < arrayList.size()) {
                    if (((SlowMotionSegment) arrayList.get(i)).a < previousEnd) {
                        ordered = false;
                        break;
                    } else {
                        previousEnd = ((SlowMotionSegment) arrayList.get(i)).b;
                        i++;
                    }
                } else {
                    ordered = true;
                    break;
                }
            }
        }
        // An empty or single-element list always passes. A failed order check is passed to
        // ArgumentChecks.checkArgument as false.
        ArgumentChecks.checkArgument(ordered);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && SlowMotionSegments.class == obj.getClass() && this.segments.equals(((SlowMotionSegments) obj).segments);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.segments.hashCode();
    }

    public final String toString() {
        return "SlowMotion: segments=".concat(String.valueOf(this.segments));
    }
}
