/*
 * RunnableScheduledFuture that runs a Callable once, due at an absolute time in wall-clock
 * milliseconds, and exposes its outcome through a CompleterFuture. The constructor gets that
 * future from FutureAdapter through a TaskResolver built with this, the Handler and the callable.
 * run completes whatever completer is in result, and get, cancel, isDone and isCancelled all
 * forward to the future. Ordering uses the remaining delay.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedTask2 implements RunnableScheduledFuture {
   public final Callable callable;
   public final CompleterFuture future;
   /**
    * Holds the completer that run consumes; it starts null, so run does nothing until a handle is
    * stored here.
    */
   public final AtomicReference result;
   public final long triggerTime;

   public DelayedTask2(Handler handler, long triggerTime, Callable callable) {
      this.result = new AtomicReference((Object)null);
      this.triggerTime = triggerTime;
      this.callable = callable;
      this.future = FutureAdapter.getFuture(new TaskResolver(this, handler, callable, 21, false));
   }

   public final boolean cancel(boolean mayInterrupt) {
      return this.future.cancel(mayInterrupt);
   }

   public final int compareTo(Object value) {
      Delayed other = (Delayed)value;
      TimeUnit unit = TimeUnit.MILLISECONDS;
      // Compares remaining milliseconds, so the task due sooner sorts first; 200 ms left against
      // 500 ms left gives a negative result.
      return Long.compare(this.getDelay(unit), other.getDelay(unit));
   }

   public final Object get() throws InterruptedException, java.util.concurrent.ExecutionException {
      return this.future.delegate.get();
   }

   public final Object get(long timeout, TimeUnit unit) throws InterruptedException, java.util.concurrent.ExecutionException, TimeoutException {
      return this.future.delegate.get(timeout, unit);
   }

   public final long getDelay(TimeUnit unit) {
      // Goes negative once triggerTime has passed: triggerTime 1000 at clock 1500 gives -500 ms.
      return unit.convert(this.triggerTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
   }

   public final boolean isCancelled() {
      return this.future.delegate.isCancelled();
   }

   public final boolean isDone() {
      return this.future.delegate.isDone();
   }

   public final boolean isPeriodic() {
      return false;
   }

   public final void run() {
      // getAndSet to null lets only the first run complete the future; later calls find null and
      // return.
      CompleterHandle completer = (CompleterHandle)this.result.getAndSet((Object)null);
      if (completer != null) {
         try {
            completer.set(this.callable.call());
         } catch (Exception e) {
            // An exception from the callable fails the future instead of escaping run.
            completer.setException(e);
         }
      }

   }
}
