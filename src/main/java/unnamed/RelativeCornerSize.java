/*
 * Corner size provider with a fixed radius that is clamped per rectangle; equality and hash use
 * the radius only.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSizeProvider {
   public final float radius;

   public RelativeCornerSize(float radius) {
      this.radius = radius;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RelativeCornerSize)) {
         return false;
      } else {
         RelativeCornerSize that = (RelativeCornerSize)other;
         return this.radius == that.radius;
      }
   }

   @Override
   public final float resolveRadius(RectF rect) {
       // Caps the radius at half the shorter side and floors it at 0; e.g. a 40 by 100 rect with
       // radius 30 yields 20.
       float min = Math.min(rect.width() / 2.0F, rect.height() / 2.0F);
       return androidx.core.math.MathUtils.clamp(radius, 0f, min);
   }

   @Override
   public final int hashCode() {
      Object[] values = new Object[]{this.radius};
      return Arrays.hashCode(values);
   }
}
