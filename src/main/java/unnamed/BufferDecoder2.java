/*
 * decode checks the request's k0 buffer, then delegates the decoding itself to the subclass's
 * decodeBuffer.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class BufferDecoder2 {
   public pp2 decode(tp2 request) {
      ByteBuffer buffer = request.k0;
      buffer.getClass();
      // The condition requires position 0, a backing array and array offset 0, so an array index
      // equals a buffer index.
      gw6.f(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
      return decodeBuffer(request, buffer);
   }

   public abstract pp2 decodeBuffer(tp2 request, ByteBuffer buffer);
}
