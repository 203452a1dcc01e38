// Left out of the build: compiler-made continuation frame of AppDatabase2.execute(Continuation),
// a suspend fun no code or jar has (AppDatabase2 and CoroutineState are found nowhere); nothing creates this frame.
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation8 extends ContinuationImpl {
   public final AppDatabase2 owner;
   public Object result;
   public int label;
   public CoroutineState savedState;
   public int savedIndex;

   public SuspendContinuation8(AppDatabase2 owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before re-entering owner.execute with this continuation,
      // keeping the low bits as the step.
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(this);
   }
}
