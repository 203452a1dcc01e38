/*
 * Delayed task stored in a min-heap ordered by nanoTime, with its owning heap tracked in _heap.
 * scheduleInto adds the node while holding the locks on itself and then on the owner. It returns 0
 * when the node is added, 1 when the event loop is closed and 2 when the node was already removed.
 * removeFromHeap detaches the node and marks it removed, so it can never be scheduled again.
 */
package unnamed;

public abstract class HeapNode implements Runnable, Comparable, Removable {
    private volatile Object _heap;
    public long nanoTime;
    public int index;

    public HeapNode(long nanoTime) {
        this.nanoTime = nanoTime;
        // Starts at -1, before any heap slot is assigned.
        this.index = -1;
    }

    public final int scheduleInto(long now, HeapOwner owner, DelayedEventLoop state) {
        HeapNode node;
        synchronized (this) {
            if (_heap == HeapMarkers.REMOVED) {
                return 2;
            }
            synchronized (owner) {
                HeapNode[] heapArray = owner.tasks;
                if (heapArray != null) {
                    node = heapArray[0];
                } else {
                    node = null;
                }
                if (UnsafeAccess.UNSAFE.getIntVolatile(state, DelayedEventLoop.CLOSED_OFFSET) == 1) {
                    return 1;
                }

                // Sets time to the later of minTime and the earlier of now and the head's
                // nanoTime; an empty heap resets minTime to now, and minTime never moves
                // backwards.
                long time;
                if (node == null) {
                    time = owner.minTime = now;
                } else {
                    time = now;
                    // Time values are compared by subtraction, so the ordering stays correct when
                    // nanoTime values wrap around.
                    if (node.nanoTime - now < 0) {
                        time = node.nanoTime;
                    }
                    if (time - owner.minTime > 0) {
                        owner.minTime = time;
                    } else {
                        time = owner.minTime;
                    }
                }
                // A node due earlier is pulled up to time; for example, now 100, head 80 and
                // minTime 90 give time 90, so a nanoTime of 50 becomes 90.
                if (nanoTime - time < 0) {
                    nanoTime = time;
                }
                owner.add(this);
                return 0;
            }

        }
    }

    public final void setHeap(HeapOwner owner) {
        boolean notRemoved = _heap != HeapMarkers.REMOVED;
        if (notRemoved) {
            _heap = owner;
            return;
        }
        // Linking a removed node to an owner fails, which keeps removed nodes out of every heap.
        ExceptionThrower.throwIllegalArgument("Failed requirement.");
    }

    @Override
    public final int compareTo(Object other) {
        long time = ((HeapNode) other).nanoTime;
        // Orders by the difference rather than the raw values, matching the wrap-safe checks in
        // scheduleInto.
        long delta = nanoTime - time;
        if (delta > 0) {
            return 1;
        }
        return delta < 0 ? -1 : 0;
    }

    @Override
    public final void removeFromHeap() {
        synchronized (this) {
            Object current = _heap;
            NamedSymbol closed = HeapMarkers.REMOVED;
            if (current != closed) {
                boolean ok = current instanceof HeapOwner;
                MinHeap heap = null;
                HeapOwner owner;
                if (!ok) {
                    owner = null;
                } else {
                    owner = ((HeapOwner) current);
                }
                if (owner != null) {
                    synchronized (owner) {
                        Object latest = _heap;
                        // Re-reads _heap inside the owner lock; only a MinHeap value leads to
                        // removal at the stored index.
                        if (latest instanceof MinHeap) {
                            heap = ((MinHeap) latest);
                        }
                        if (heap != null) {
                            owner.removeAt(index);
                        }
                    }
                }
                // Marked removed even if the node was never in a heap, which makes any later
                // scheduleInto return 2.
                _heap = closed;
            }

        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + nanoTime + "]";
    }
}
