package unnamed;

public abstract class ZigZag {
   // Decodes a zigzag-encoded int.
   public static int decodeZigZag(int value) {
      return -(value & 1) ^ value >>> 1;
   }
}
