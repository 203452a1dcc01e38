/*
 * Holds timestamp state for one type value, a TimestampAdjuster starting at offset 0 and a parse
 * buffer, plus static helpers that read big-endian integers and a 33-bit timestamp from raw bytes.
 * The three timestamp fields start at the sentinel that readPcrTimestamp also returns when no
 * timestamp can be read.
 */
package unnamed;

import androidx.media3.common.util.TimestampAdjuster;

public final class TimestampTracker
{
    public final int type;
    public final TimestampAdjuster timestampAdjuster;
    
    public long lastPts;
    public long firstPts;
    public long lastDts;
    
    public boolean ended;
    public boolean started;
    public boolean flagged;
    public final ParsableBuffer buffer;
    
    public TimestampTracker(int type) {
        this.type = type;
        this.timestampAdjuster = new TimestampAdjuster(0L);
        lastPts = -9223372036854775807L;
        firstPts = -9223372036854775807L;
        lastDts = -9223372036854775807L;
        buffer = new ParsableBuffer();
    }
    
    /**
     * Reads four bytes at offset n as a big-endian value: bytes 01 02 03 04 give 16909060, and a
     * first byte of 0x80 or more gives a negative int.
     */
    public static int readUnsignedInt(int n, byte[] array) {
        return (array[0 + n] & 0xFF) << 24 | (array[1 + n] & 0xFF) << 16 | (array[2 + n] & 0xFF) << 8 | (array[3 + n] & 0xFF);
    }
    
    public static long readPcrTimestamp(final ParsableBuffer parsableBuffer) {
        final int position = parsableBuffer.position;
        // Needs nine bytes and only peeks, because the position is restored after the copy.
        if (parsableBuffer.bytesLeft() >= 9) {
            final byte[] array = new byte[9];
            parsableBuffer.readBytes(array, 0, array.length);
            parsableBuffer.setPosition(position);
            final byte b = array[0];
            // Each test checks fixed marker bits, and any mismatch returns the sentinel. The
            // 33-bit result joins seven bit fields that sit around those markers.
            if ((b & 0xC4) == 0x44) {
                final byte b2 = array[2];
                if ((b2 & 0x4) == 0x4) {
                    final byte b3 = array[4];
                    if ((b3 & 0x4) == 0x4) {
                        if ((array[5] & 0x1) == 0x1) {
                            if ((array[8] & 0x3) == 0x3) {
                                return (b & 0x3L) << 28 | (0x38L & b) >> 3 << 30 | (array[1] & 0xFFL) << 20 | (b2 & 0x3L) << 13 | (b2 & 0xF8L) >> 3 << 15 | (array[3] & 0xFFL) << 5 | (b3 & 0xF8L) >> 3;
                            }
                        }
                    }
                }
            }
            return -9223372036854775807L;
        }
        return -9223372036854775807L;
    }
    
    public final void writeHeader(bc1 input) {
        byte[] header = AudioConstants.HEADER;
        this.buffer.setData(header.length, header);
        // The buffer holds the fixed audio header before ended is set and input.k() is called.
        this.ended = true;
        input.k();
    }
}
