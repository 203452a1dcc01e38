// Stand-in for kotlinx.coroutines' internal SemaphoreSegment (library code, not rebuilt): only the
// constructor the library copies in unnamed call.
package unnamed;

public class SemaphoreSegment {
    public final long id;
    public final SemaphoreSegment prev;
    public int pointers;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
    }
}
