/*
 * Immutable pair of long start and end values, stored as given.
 */
package unnamed;

public final class LongRange {
   public final long start;
   public final long end;

   public LongRange(long start, long end) {
      this.start = start;
      this.end = end;
   }
}
