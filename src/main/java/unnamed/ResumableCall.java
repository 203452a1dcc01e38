/*
 * Holds suspension state for SettingsRepository.persistAndroidId: invokeSuspend saves the resumed
 * result, sets the sign bit of label to mark a resumption, and calls persistAndroidId again with
 * this continuation; value is a String slot.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumableCall extends ContinuationImpl {
   public final SettingsRepository owner;
   public Object result;
   public int label;
   public String value;

   public ResumableCall(SettingsRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.persistAndroidId(this);
   }
}
