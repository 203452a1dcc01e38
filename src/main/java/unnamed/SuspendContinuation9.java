/*
 * Holds the resumption state for MusicRepository.getDownloads. invokeSuspend saves the resumed
 * value, sets the sign bit of state, and re-enters getDownloads with itself as continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation9 extends ContinuationImpl {
   public Object result;
   public int state;
   public final MusicRepository owner;

   public SuspendContinuation9(MusicRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.state |= Integer.MIN_VALUE;
      return this.owner.getDownloads(this);
   }
}
