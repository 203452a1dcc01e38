/*
 * Incremental hash over byte arrays. update stages input in a little-endian buffer, and flush
 * mixes every whole 16-byte block into two 64-bit lanes, keeping any tail bytes for the next call;
 * totalLength counts only bytes mixed as full blocks. The hashing methods cast buffer to
 * ByteBuffer, so they work only on instances made by the no-argument constructor.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StreamHasher {
    public final Object buffer;
    public long state1;
    public long state2;
    public int totalLength;

    public StreamHasher(int pos, TrackFormat prng, long v0, long v1) {
        totalLength = pos;
        buffer = prng;
        state1 = v0;
        state2 = v1;
    }

    public StreamHasher() {
        // Capacity 23: between calls at most 15 bytes stay staged, and update flushes once 16 or
        // more are staged.
        buffer = ByteBuffer.allocate(23).order(ByteOrder.LITTLE_ENDIAN);
        state1 = 0;
        state2 = 0;
        totalLength = 0;
    }

    public void flush() {
        ByteBuffer byteBuffer = (ByteBuffer) buffer;
        // flip exposes the written bytes for reading; compact then moves the unread tail to the
        // front and restores write mode.
        byteBuffer.flip();
        while (byteBuffer.remaining() >= 16) {
            consumeBlock(byteBuffer);
        }
        byteBuffer.compact();
    }

    // Mixes one 16-byte block into the two 64-bit hash lanes.
    public void consumeBlock(ByteBuffer buf) {
        long k1 = buf.getLong();
        long k2 = buf.getLong();

        // Each key is scrambled by multiply, rotate, multiply, then folded into its lane together
        // with the other lane. state1 must be finished before state2 reads it.
        k1 *= -8663945395140668459L;
        k1 = Long.rotateLeft(k1, 31);
        k1 *= 5545529020109919103L;
        state1 ^= k1;
        state1 = Long.rotateLeft(state1, 27) + state2;
        state1 = state1 * 5L + 1390208809;

        k2 *= 5545529020109919103L;
        k2 = Long.rotateLeft(k2, 33);
        k2 *= -8663945395140668459L;
        state2 ^= k2;
        state2 = Long.rotateLeft(state2, 31) + state1;
        state2 = state2 * 5L + 944331445;
        totalLength += 16;
    }

    public StreamHasher update(byte[] input) {
        ByteBuffer incoming = ByteBuffer.wrap(input, 0, input.length).order(ByteOrder.LITTLE_ENDIAN);
        // Input that fits is simply appended, and flush runs once fewer than 8 of the 23 bytes are
        // free, that is, once 16 or more are staged. Example: 10 staged plus 6 new leaves 7 free,
        // so one block is mixed and the buffer is left empty.
        if (incoming.remaining() <= ((ByteBuffer) buffer).remaining()) {
            ((ByteBuffer) buffer).put(incoming);
            if (((ByteBuffer) buffer).remaining() < 8) {
                flush();
            }
        } else {
            // Otherwise the staged bytes are topped up from the input to exactly one 16-byte block
            // and mixed. Whole blocks are then consumed straight from the input, and the final
            // tail of under 16 bytes is staged.
            int bytesToWrite = 16 - ((ByteBuffer) buffer).position();
            for (int i = 0; i < bytesToWrite; i++) {
                ((ByteBuffer) buffer).put(incoming.get());
            }
            flush();

            while (incoming.remaining() >= 16) {
                consumeBlock(incoming);
            }

            ((ByteBuffer) buffer).put(incoming);
        }
        return this;
    }
}
