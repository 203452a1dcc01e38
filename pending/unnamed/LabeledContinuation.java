/*
 * Continuation object for StateMachine.runState: it keeps savedValue and savedFlag across a
 * suspension, and on resumption it stores the result and calls runState again with itself, so the
 * machine resumes from label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LabeledContinuation extends ContinuationImpl {
   public StateValue savedValue;
   public boolean savedFlag;
   public Object result;
   public int label;
   public final StateMachine owner;

   public LabeledContinuation(StateMachine owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the call as a resumption of the suspended state
      label |= Integer.MIN_VALUE;
      return owner.runState(null, this);
   }
}
