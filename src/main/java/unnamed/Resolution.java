/*
 * Immutable width-by-height pair in which -1 marks an unset dimension, as in UNSET. Equality and
 * hashing use both fields.
 */
package unnamed;

public final class Resolution {
   public static final Resolution UNSET = new Resolution(-1, -1);
   public final int width;
   public final int height;

   static {
      new Resolution(0, 0);
      Integer.toString(0, 36);
      Integer.toString(1, 36);
   }

   public Resolution(int width, int height) {
      // Each dimension must be -1 or at least 0.
      gw6.f((width == -1 || width >= 0) && (height == -1 || height >= 0));
      this.width = width;
      this.height = height;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == null) {
         return false;
      } else if (this == obj) {
         return true;
      } else if (!(obj instanceof Resolution)) {
         return false;
      } else {
         Resolution other = (Resolution)obj;
         return width == other.width && height == other.height;
      }
   }

   @Override
   public final int hashCode() {
      // Swaps the 16-bit halves of width and XORs height. For example, 1920x1080 gives 0x07800000
      // ^ 0x438 = 0x07800438.
      return height ^ (width >>> 16 | width << 16);
   }

   @Override
   public final String toString() {
      return width + "x" + height;
   }
}
