/*
 * Acts as a Rhino Callable whose constructor-chosen kind picks the target: kind 0 forwards the
 * call to NativeJavaMap.b and any other kind to NativeJavaObject.a, passing context, scope, this
 * object and arguments unchanged and returning that result.
 */
package unnamed;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJavaMap;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Scriptable;

public final class NativeCallDispatcher implements Callable {
   public final int kind;

   public NativeCallDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
      Object result;
      switch(this.kind) {
      case 0:
         result = NativeJavaMap.b(context, scope, thisObj, args);
         break;
      default:
         result = NativeJavaObject.a(context, scope, thisObj, args);
      }

      return result;
   }
}
