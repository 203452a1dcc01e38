// Stand-in for media3's SeekMap.Unseekable (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class UnseekableMap {
    public final long durationUs;

    public UnseekableMap(long durationUs) {
        this.durationUs = durationUs;
    }

    public boolean isSeekable() {
        return false;
    }

    public long getDurationUs() {
        return durationUs;
    }
}
