/*
 * Holds the resumption state for a suspended PollingScheduler.delayTracked call. invokeSuspend
 * stores the resumed value, sets the sign bit of state, and calls delayTracked again with 0 and
 * itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuationB extends ContinuationImpl {
   public DeferredImpl continuation;
   public Object result;
   public int state;
   public final PollingScheduler owner;

   public SuspendContinuationB(PollingScheduler owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.state |= Integer.MIN_VALUE;
      return this.owner.delayTracked(0L, this);
   }
}
