/*
 * Immutable start and end time pair with no ordering check; UNSET sets both ends to Long.MIN_VALUE
 * + 1.
 */
package unnamed;

public final class TimeRange {
   public static final TimeRange UNSET;
   public final long startTime;
   public final long endTime;

   static {
      UNSET = new TimeRange(-9223372036854775807L, -9223372036854775807L);
   }

   public TimeRange(long startTime, long endTime) {
      this.startTime = startTime;
      this.endTime = endTime;
   }
}
