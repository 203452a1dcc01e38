/*
 * Value type for a zoom range at the fixed ratio 1.0, compared and hashed by its two bounds.
 */
package unnamed;

public final class ZoomRange {
   // the zoom ratio itself is always 1.0
   public final float minZoomRatio;
   public final float maxZoomRatio;

   public ZoomRange(float minZoomRatio, float maxZoomRatio) {
      this.minZoomRatio = minZoomRatio;
      this.maxZoomRatio = maxZoomRatio;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ZoomRange)) {
         return false;
      } else {
         ZoomRange that = (ZoomRange)other;
         // The ratio term is constant and always matches. Float.compare makes NaN equal to NaN and
         // makes 0.0 differ from -0.0.
         return Float.compare(1.0F, 1.0F) == 0 && Float.compare(this.minZoomRatio, that.minZoomRatio) == 0 && Float.compare(this.maxZoomRatio, that.maxZoomRatio) == 0;
      }
   }

   @Override
   public final int hashCode() {
      // Seeding with the hash of the constant ratio keeps the usual 31-multiplier combination over
      // min and then max.
      int result = Float.hashCode(1.0F);
      result = 31 * result + Float.hashCode(this.minZoomRatio);
      result = 31 * result + Float.hashCode(this.maxZoomRatio);
      return result;
   }

   @Override
   public final String toString() {
      return "ZoomValue(zoomRatio=1.0, minZoomRatio=" + this.minZoomRatio + ", maxZoomRatio=" + this.maxZoomRatio + ")";
   }
}
