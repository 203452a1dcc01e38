/*
 * Builds Opus codec initialization data and computes packet durations from a packet's first bytes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public abstract class OpusHeaders {
    public static ArrayList buildCodecHeaders(byte[] header) {
        byte b = header[11];
        byte b2 = header[10];
        // Pre-skip is a little-endian 16-bit count of 48 kHz samples at bytes 10 and 11, converted
        // to nanoseconds. For example, 312 samples gives 312 × 1e9 / 48000 = 6,500,000 ns.
        long preSkipNs = ((((b & 255) << 8) | (b2 & 255)) * 1000000000L) / 48000L;
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(header);
        ByteBuffer byteBufferOrder = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
        byteBufferOrder.putLong(preSkipNs);
        arrayList.add(byteBufferOrder.array());
        ByteBuffer byteBufferOrder2 = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
        // Fixed third entry of 80,000,000 ns, that is 80 ms, in native byte order.
        byteBufferOrder2.putLong(80000000L);
        arrayList.add(byteBufferOrder2.array());
        return arrayList;
    }

    public static long getPacketDuration(byte passedSamplesExcl, byte b) {
        int i = passedSamplesExcl & 255;
        int i2 = passedSamplesExcl & 3;
        int i3 = 1;
        if (i2 != 0) {
            i3 = 2;
            if (i2 != 1 && i2 != 2) {
                i3 = b & 63;
            }
        }
        int i4 = i >> 3;
        int i5 = i4 & 3;
        // Frame count (1 for code 0, 2 for codes 1 and 2, otherwise the low six bits of b) times
        // the frame length in microseconds taken from the top five bits. For example, 0xF8 gives
        // config 31, 2500 << 3 = 20000 µs, and 1 frame, so 20000.
        return (long) i3 * (i4 >= 16 ? 2500 << i5 : i4 >= 12 ? 10000 << (i4 & 1) : i5 == 3 ? 60000 : 10000 << i5);
    }
}
