/*
 * An ImmediateFuture that also satisfies ScheduledFuture: getDelay is always zero, and compareTo
 * returns -1 for any argument, ordering this future before any Delayed it is compared with.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ImmediateScheduledFuture extends ImmediateFuture implements ScheduledFuture {
   @Override
   public final int compareTo(Object other) {
      Delayed delayed = (Delayed)other;
      return -1;
   }

   @Override
   public final long getDelay(TimeUnit unit) {
      return 0L;
   }

   public ImmediateScheduledFuture(Object value, int state) {
      super(value, state);
   }
}
