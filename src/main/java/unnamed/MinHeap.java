/*
 * add places a node at the end, growing the array when full, and sifts it up; removeAt fills the
 * hole with the last node and sifts it up or down. Nodes are attached with setHeap on add and
 * detached on removal, and swap keeps every node's index matching its slot. The heap must itself
 * be a HeapOwner, since add casts this to one.
 */
package unnamed;

import java.util.Arrays;

/**
 * Binary min-heap of HeapNode, where every node keeps its array index in node.index. Size is
 * read and written through Unsafe with volatile semantics, so it can be read without the heap's
 * lock.
 */
public abstract class MinHeap {
    /**
     * Offset of _size$volatile, resolved once when the class loads; if the field cannot be found,
     * class initialization fails with the rethrown error.
     */
    public static final long sizeOffset;
    private volatile int _size$volatile;
    public HeapNode[] tasks;

    static {
        try {
            sizeOffset = UnsafeAccess.UNSAFE.objectFieldOffset(MinHeap.class.getDeclaredField("_size$volatile"));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final int size() {
        return UnsafeAccess.UNSAFE.getIntVolatile(this, sizeOffset);
    }

    public final void add(HeapNode node) {
        node.setHeap((HeapOwner) this);
        HeapNode[] tasks = this.tasks;
        if (tasks == null) {
            // Capacity starts at 4 and doubles whenever size reaches it: 4, 8, 16.
            tasks = new HeapNode[4];
            this.tasks = tasks;
        } else if (size() >= tasks.length) {
            tasks = Arrays.copyOf(tasks, size() * 2);
            this.tasks = tasks;
        }
        int size = size();
        // The new node takes the slot at the old size, then climbs toward the root.
        UnsafeAccess.UNSAFE.putIntVolatile(this, sizeOffset, size + 1);
        tasks[size] = node;
        node.index = size;
        siftUp(size);
    }

    /**
     * index must be an occupied slot; returns the removed node with its heap cleared and index -1.
     * Example with size 5 removing index 1: the node at slot 4 moves into slot 1 and is sifted,
     * and the old node, now at slot 4, is returned.
     */
    public final HeapNode removeAt(int index) {
        HeapNode[] tasks = this.tasks;
        int newSize = size() - 1;
        UnsafeAccess.UNSAFE.putIntVolatile(this, sizeOffset, newSize);
        // Removing the last slot needs no reordering.
        if (index < size()) {
            // Move the last element into the hole, then restore heap order
            swap(index, size());
            int parent = (index - 1) / 2;
            // A moved node smaller than its parent only needs to rise; otherwise it may need to
            // sink.
            if (index > 0 && tasks[index].compareTo(tasks[parent]) < 0) {
                swap(index, parent);
                siftUp(parent);
            } else {
                while (true) {
                    int left = index * 2 + 1;
                    if (left >= size()) {
                        break;
                    }
                    HeapNode[] current = this.tasks;
                    int child = left + 1;
                    if (child < size()) {
                        // Picks the smaller child, taking the left one on a tie.
                        if (current[child].compareTo(current[left]) >= 0) {
                            child = left;
                        }
                    } else {
                        child = left;
                    }
                    // Stops once the node is no larger than its smaller child.
                    if (current[index].compareTo(current[child]) <= 0) {
                        break;
                    }
                    swap(index, child);
                    index = child;
                }
            }
        }
        HeapNode removed = tasks[size()];
        removed.setHeap(null);
        removed.index = -1;
        // Clears the freed slot so the array holds no reference to the removed node.
        tasks[size()] = null;
        return removed;
    }

    /**
     * Swaps the node at i with its parent while the parent compares greater; an equal parent stops
     * the climb.
     */
    public final void siftUp(int i) {
        while (i > 0) {
            HeapNode[] tasks = this.tasks;
            int parent = (i - 1) / 2;
            HeapNode parentTask = tasks[parent];
            HeapNode task = tasks[i];
            if (parentTask.compareTo(task) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Both nodes' index fields are updated along with the slots, so each index keeps matching its
     * position.
     */
    public final void swap(int i, int j) {
        HeapNode[] tasks = this.tasks;
        HeapNode second = tasks[j];
        HeapNode first = tasks[i];
        tasks[i] = second;
        tasks[j] = first;
        second.index = i;
        first.index = j;
    }
}
