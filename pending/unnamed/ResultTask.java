/*
 * A future whose work is done by an InterruptibleRunner kept in a volatile field. run() executes
 * that runner once and then clears the field, so later calls do nothing. interruptRunner sends an
 * interrupt only when the future's value is a Cancellation that asks for one. In that case it
 * swaps a RunnerBlocker into the runner's atomic slot, interrupts the owning thread, then marks
 * the slot DONE and unparks the thread if it had parked. pendingDescription reports the runner
 * while it is still set.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.locks.LockSupport;

public final class ResultTask extends BaseFuture implements RunnableFuture, Future {
   /**
    * Null before setup and after run or interruptRunner finishes. It is volatile so concurrent
    * readers see a clear made on another thread.
    */
   public volatile InterruptibleRunner runner;

   @Override
   public final String pendingDescription() {
      // The field is read once into a local, so a concurrent clear between the null check and
      // toString cannot cause a null dereference.
      InterruptibleRunner current = this.runner;
      if (current != null) {
         return StringConcat.concat("task=[", current.toString(), "]");
      }
      return super.pendingDescription();
   }

   @Override
   public final void interruptRunner() {
      Object state = value;
      // A normal result, or a cancel without the interrupt flag, skips all of this and only clears
      // the runner.
      if (state instanceof Cancellation && ((Cancellation) state).wasInterrupted) {
         InterruptibleRunner current = this.runner;
         if (current != null) {
            NoOpRunnable parked = InterruptibleRunner.PARKED;
            NoOpRunnable done = InterruptibleRunner.DONE;
            Runnable owner = (Runnable) current.get();
            // The slot holds a Thread only while the runner is executing. Any other content, such
            // as the marker objects, means there is no thread to interrupt.
            if (owner instanceof Thread) {
               RunnerBlocker blocker = new RunnerBlocker(current);
               RunnerBlocker.setOwner(blocker, Thread.currentThread());
               // The compare-and-set fails if the slot changed after get(), for example because
               // the runner finished. No interrupt is sent then.
               if (current.compareAndSet(owner, blocker)) {
                  Thread thread;
                  try {
                     thread = (Thread) owner;
                     thread.interrupt();
                  } catch (Throwable e) {
                     // If interrupt() throws, the slot is still marked DONE and a parked runner
                     // thread is woken before the exception propagates.
                     if ((Runnable) current.getAndSet(done) == parked) {
                        LockSupport.unpark((Thread) owner);
                     }
                     throw e;
                  }

                  // getAndSet returns the previous value. PARKED means the runner thread blocked
                  // on the blocker, so it is unparked to let it continue.
                  if ((Runnable) current.getAndSet(done) == parked) {
                     LockSupport.unpark(thread);
                  }
               }
            }
         }
      }

      // The field is cleared on every path, including when no interrupt was sent.
      this.runner = null;
   }

   @Override
   public final void run() {
      // The local copy is taken so that a second run, after the field is cleared, executes
      // nothing.
      InterruptibleRunner current = this.runner;
      if (current != null) {
         current.run();
      }

      this.runner = null;
   }
}
