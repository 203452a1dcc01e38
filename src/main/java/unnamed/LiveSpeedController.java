/*
 * Holds live offset bounds, speed limits and timing fields, starting every offset and timestamp at
 * -9223372036854775807, which the code treats as having no value, and speed at 1.0 between 0.97
 * and 1.03. updateTargetOffset works out an adjusted offset from targetOffsetUs when set, or else
 * from currentOffsetUs clamped to the allowed minimum and maximum. When that result differs from
 * the stored one, it stores it and returns the other timing fields to the no-value marker.
 */
package unnamed;

public final class LiveSpeedController {
   public final long maxLiveOffsetUs;
   public final long minLiveOffsetUs;
   public long currentOffsetUs;
   public long targetOffsetUs;
   public long minAllowedOffsetUs;
   public long maxAllowedOffsetUs;
   public float minSpeed;
   public float maxSpeed;
   public float speed;
   public long lastAdjustmentUs;
   public long adjustedOffsetUs;
   public long lastTargetUs;
   public long lastAdjustTimeUs;
   public long lastSpeedTimeUs;

   public LiveSpeedController(long minLiveOffsetUs, long maxLiveOffsetUs) {
      this.minLiveOffsetUs = minLiveOffsetUs;
      this.maxLiveOffsetUs = maxLiveOffsetUs;
      this.currentOffsetUs = -9223372036854775807L;
      this.targetOffsetUs = -9223372036854775807L;
      this.minAllowedOffsetUs = -9223372036854775807L;
      this.maxAllowedOffsetUs = -9223372036854775807L;
      this.minSpeed = 0.97F;
      this.maxSpeed = 1.03F;
      this.speed = 1.0F;
      this.lastAdjustmentUs = -9223372036854775807L;
      this.adjustedOffsetUs = -9223372036854775807L;
      this.lastTargetUs = -9223372036854775807L;
      this.lastAdjustTimeUs = -9223372036854775807L;
      this.lastSpeedTimeUs = -9223372036854775807L;
   }

   public final void updateTargetOffset() {
      long current = this.currentOffsetUs;
      long target;
      // With no current offset the result is the no-value marker, whatever target is set.
      if (current != -9223372036854775807L) {
         target = this.targetOffsetUs;
         if (target == -9223372036854775807L) {
            // Clamping applies only when targetOffsetUs has no value; an explicit target is used
            // as is, even outside the allowed range.
            long min = this.minAllowedOffsetUs;
            if (min != -9223372036854775807L && current < min) {
               current = min;
            }

            // Example: current 5,000,000 with min 6,000,000 and max 8,000,000 gives 6,000,000;
            // current 9,000,000 gives 8,000,000.
            long max = this.maxAllowedOffsetUs;
            if (max != -9223372036854775807L && current > max) {
               target = max;
            } else {
               target = current;
            }
         }
      } else {
         target = -9223372036854775807L;
      }

      // Stores only on change, so repeated calls with the same inputs leave the timing fields
      // alone.
      if (this.adjustedOffsetUs != target) {
         this.adjustedOffsetUs = target;
         this.lastTargetUs = target;
         this.lastAdjustTimeUs = -9223372036854775807L;
         this.lastSpeedTimeUs = -9223372036854775807L;
         this.lastAdjustmentUs = -9223372036854775807L;
      }
   }
}
