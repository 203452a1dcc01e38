// Stand-in for media3's SlowMotionData.Segment (library code, not rebuilt):
// only the members the library copies in unnamed call. a = start time, b = end time (ms).
package unnamed;

public final class SlowMotionSegment {
    public final long a;
    public final long b;

    public SlowMotionSegment(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
