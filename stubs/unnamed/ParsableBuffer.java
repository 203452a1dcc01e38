// Stand-in for media3's ParsableByteArray as the library copies name it (library code, not rebuilt):
// only the members they call.
package unnamed;

import java.util.Arrays;

public class ParsableBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBuffer() {
        this.data = new byte[0];
    }

    public ParsableBuffer(int length) {
        this.data = new byte[length];
        this.limit = length;
    }

    public void setData(int length, byte[] data) {
        this.data = data;
        this.limit = length;
        this.position = 0;
    }

    public void reset(int length, byte[] data) {
        setData(length, data);
    }

    /** Resets the position to zero and the limit to the given size, growing the array if needed. */
    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void skipBytes(int count) {
        this.position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public void ensureCapacity(int capacity) {
        if (capacity > data.length) {
            data = Arrays.copyOf(data, capacity);
        }
    }
}
