package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of a suspended collect call.
 */
public final class CollectingContinuation extends ContinuationImpl {
   public final FlowBuilder flow;
   public Object result;
   public int label;
   public FlowSink collector;

   public CollectingContinuation(FlowBuilder flow, CoroutineStep completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resuming, as other continuations here do.
      this.label |= Integer.MIN_VALUE;
      return this.flow.collect((FlowSink)null, this);
   }
}
