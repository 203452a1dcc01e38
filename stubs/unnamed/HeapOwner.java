// Stand-in for kotlinx.coroutines' internal DelayedTaskQueue (library code, not rebuilt): only the member
// the library copies in unnamed use beyond the heap itself (the queue's minimum time).
package unnamed;

public class HeapOwner extends MinHeap {
    public long minTime;

    public HeapOwner(long minTime) {
        this.minTime = minTime;
    }
}
