/*
 * Below API level 28, hands an exception to the thread's uncaught-exception pre-handler, which is
 * found by reflection and cached in _preHandler. On newer API levels it does nothing. The lookup
 * result is cached even when it fails, so reflection normally runs once per instance. Two threads
 * racing may both run the lookup, and both write the same result.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtExceptionDispatcher extends ContextElementBase implements ExceptionHandlerElement {
   // Holds this until the platform pre-handler lookup ran, then the Method or null.
   private volatile Object _preHandler;

   @Override
   public final void handleException(Throwable exception) throws IllegalAccessException, InvocationTargetException {
      if (Build.VERSION.SDK_INT < 28) {
         Object cached = this._preHandler;
         Method method;
         if (cached != this) {
            method = (Method)cached;
         } else {
            try {
               // The method has to be public and static because it is invoked with a null
               // receiver.
               method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
               boolean isPublic = Modifier.isPublic(method.getModifiers());
               if (!isPublic || !Modifier.isStatic(method.getModifiers())) {
                  method = null;
               }
            } catch (Throwable ignored) {
               method = null;
            }

            this._preHandler = method;
         }

         Object result;
         if (method != null) {
            // Failures of the invocation itself propagate as the IllegalAccessException or
            // InvocationTargetException that handleException declares.
            result = method.invoke(null);
         } else {
            result = null;
         }

         Thread.UncaughtExceptionHandler handler;
         // A null result, or one that is not a handler, skips the dispatch.
         if (result instanceof Thread.UncaughtExceptionHandler) {
            handler = (Thread.UncaughtExceptionHandler)result;
         } else {
            handler = null;
         }

         if (handler != null) {
            Thread thread = Thread.currentThread();
            // The handler is given the thread that called handleException.
            handler.uncaughtException(thread, exception);
         }
      }

   }

   public UncaughtExceptionDispatcher() {
      super(CacheHelper.VARIANT_3);
      // The initial value is this rather than null, because null is the cached result for a
      // pre-handler that is not available.
      this._preHandler = this;
   }
}
