/*
 * Static helpers over kotlinx.coroutines: createScope returns a root SupervisorJob, whose failed
 * children do not cancel their siblings, and runSuspending runs action inside coroutineScope.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public abstract class CoroutineUtils {
   public static CompletableJob createScope() {
      return SupervisorKt.SupervisorJob(null);
   }

   public static final Object runSuspending(Function2 action, Continuation completion) {
      return CoroutineScopeKt.coroutineScope(action, completion);
   }
}
