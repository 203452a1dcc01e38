package unnamed;

import kotlin.coroutines.Continuation;

public abstract class CoroutineUtils {
   /**
    * The new job has no parent.
    */
   public static JobHandle createScope() {
      return new JobHandle(null);
   }

   /**
    * Starts the block undispatched in the caller's thread inside a coroutine tied to the
    * completion's context.
    */
   public static final Object runSuspending(SuspendBlock action, Continuation completion) {
      ScopeCoroutine coroutine = new ScopeCoroutine(completion, completion.getContext());
      return CoroutineStarter.startUndispatched(coroutine, true, coroutine, action);
   }
}
