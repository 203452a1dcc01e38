/*
 * Holds suspension state for FlowBuilder.collect: invokeSuspend saves the resumed result, sets the
 * sign bit of label so the call is seen as a resumption, and re-enters collect with a null
 * collector and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectingContinuation extends ContinuationImpl {
   public final FlowBuilder flow;
   public Object result;
   public int label;
   public FlowCollector collector;

   public CollectingContinuation(FlowBuilder flow, Continuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flow.collect((FlowCollector)null, this);
   }
}
