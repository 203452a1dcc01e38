/*
 * Tuning values and marker symbols for a coroutine semaphore. The spin-cycle count and the segment
 * size are read through named kotlinx.coroutines system properties.
 */
package unnamed;

public abstract class SemaphoreConstants {
   public static final int MAX_SPIN_CYCLES = SystemProps.getIntProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
   public static final NamedSymbol PERMIT = new NamedSymbol("PERMIT", 2);
   public static final NamedSymbol TAKEN = new NamedSymbol("TAKEN", 2);
   public static final NamedSymbol BROKEN = new NamedSymbol("BROKEN", 2);
   public static final NamedSymbol CANCELLED = new NamedSymbol("CANCELLED", 2);
   public static final int SEGMENT_SIZE = SystemProps.getIntProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
