/*
 * Keeps state for reading chunked input: a source, a chunk length, a read offset, a pending value,
 * a queue of pending elements and a buffer. It decodes fixed-width big-endian integers through an
 * eight-byte scratch array that is reused on every call.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ChunkReader {
   public ChunkSource source;
   public int chunkLength;
   public int readOffset;
   public long pendingValue;
   public final byte[] scratchBytes;
   public final ArrayDeque pendingElements;
   public final ReadBuffer buffer;

   public ChunkReader() {
      this.scratchBytes = new byte[8];
      this.pendingElements = new ArrayDeque<>();
      this.buffer = new ReadBuffer(1);
   }

   // Reads byteCount bytes and combines them into a big-endian value.
   public final long readBigEndianLong(ByteInput input, int byteCount) {
      byte[] bytes = this.scratchBytes;
      int index = 0;
      input.readFully(bytes, 0, byteCount);
      long value = 0L;
      for (; index < byteCount; index++) {
         // Each step shifts the earlier bytes left and masks the new byte to 0..255 so sign bits
         // don't spread, e.g. bytes 0x01, 0x02 give 258. byteCount must be at most 8, the scratch
         // array's size.
         value = value << 8 | bytes[index] & 0xff;
      }
      return value;
   }
}
