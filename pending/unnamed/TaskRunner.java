/*
 * Builds the coroutine setup around a caller-supplied Executor: a SerialExecutor over it, a
 * TaskDispatcher bound to this runner, and a coroutine scope made from the given context plus a
 * new job and the dispatcher's context element.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import kotlin.coroutines.CoroutineContext;

public final class TaskRunner {
   public final CoroutineContext coroutineScope;
   public final Executor executor;
   public final TaskDispatcher scheduler;
   public final CoroutineContext scope;
   public final SerialExecutor serialExecutor;
   public final ThreadLocal threadLocal;

   public TaskRunner(CoroutineContext scope, Executor executor, ContextElement element) {
      // getClass makes a null executor fail with NullPointerException before any field is
      // assigned.
      executor.getClass();
      this.scope = scope;
      this.executor = executor;
      new Handler(Looper.getMainLooper());
      this.serialExecutor = new SerialExecutor(executor);
      this.threadLocal = new ThreadLocal();
      // The dispatcher receives this while coroutineScope is still unassigned.
      TaskDispatcher dispatcher = new TaskDispatcher(this, 2);
      this.scheduler = dispatcher;
      ContextElement dispatcherElement = ContextElements.from(dispatcher);
      this.coroutineScope = ThreadUtils.scopeOf(scope.plus(CoroutineUtils.newJob()).plus(dispatcherElement));
   }
}
