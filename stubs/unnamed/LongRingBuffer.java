// Stand-in for media3's LongArrayQueue: a growable ring buffer of longs (head index, tail index, size, capacity mask).
package unnamed;

public class LongRingBuffer {
    public int index;
    public int type = -1;
    public int count;
    public Object source = new long[16];
    public int nibble = 15;

    public boolean isEmpty() {
        return count == 0;
    }

    public long element() {
        if (count == 0) {
            throw new java.util.NoSuchElementException();
        }
        return ((long[]) source)[index];
    }

    public long remove() {
        long value = element();
        index = (index + 1) & nibble;
        count--;
        return value;
    }
}
