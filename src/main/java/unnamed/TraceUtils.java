/*
 * Static helpers that open and close Android trace sections for TraceSpan chains, plus Kotlin cast
 * checks that throw ClassCastException. beginTrace opens sections from the outermost span inward,
 * and endTrace closes the same number of sections, so the two must be called as a pair on the same
 * span from the same thread. throwClassCast builds a "X cannot be cast to Y" message and passes
 * the exception to StackTraceUtils.sanitize with this class name before throwing it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableMap;
import android.os.Trace;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public abstract class TraceUtils {
    public static final NamedSymbol removedTask = new NamedSymbol("REMOVED_TASK", 2);
    public static final NamedSymbol closedEmpty = new NamedSymbol("CLOSED_EMPTY", 2);

    public static final Map asMutableMap(LinkedHashMap map) {
        // The map is returned unless it implements KMappedMarker without KMutableMap, which marks
        // a read-only Kotlin map.
        if (!(map instanceof KMappedMarker) || (map instanceof KMutableMap)) {
            return map;
        }

        throwClassCast(map, "kotlin.collections.MutableMap");
        throw null;
    }

    public static final void beginNamedSection(TraceSpan span) {
        String name = span.name;
        AtomicReference current = TraceRegistry.current;
        // section names longer than 127 characters are truncated
        Trace.beginSection(name.length() > 127 ? name.substring(0, 127) : name);
    }

    /**
     * Example: a 200-character name returns its first 127 characters, and a shorter name returns
     * unchanged.
     */
    public static final String traceName(String name) {
        return name.length() > 127 ? name.substring(0, 127) : name;
    }

   /**
    * Recursion climbs parents while each span belongs to the current thread. Example: for a chain
    * A to B to C on this thread, it opens A.rootSection, A, B, then C, four sections in all. A
    * span owned by another thread, or one without a parent, stops the climb with its root section
    * plus its own name.
    */
   public static final void beginTrace(TraceSpan span) {
      if (!isOtherThread(span) && span.parent != null) {
         beginTrace(span.parent);
         beginNamedSection(span);
      } else {
         Trace.beginSection(span.rootSection);
         beginNamedSection(span);
      }
   }

   public static final void checkFunctionType(int arity, Object function) {
      // A null function passes without a check.
      if (function != null && !isFunctionOfArity(arity, function)) {
         throwClassCast(function, "kotlin.jvm.functions.Function" + arity);
         throw null;
      }
   }

   /**
    * Mirrors beginTrace: one end per span while climbing, plus two at the stopping span for its
    * root and named sections. For A to B to C that makes four ends.
    */
   public static final void endTrace(TraceSpan span) {
      if (!isOtherThread(span) && span.parent != null) {
         Trace.endSection();
         endTrace(span.parent);
      } else {
         Trace.endSection();
         Trace.endSection();
      }
   }

   /**
    * A FunctionBase reports its own arity. Otherwise the Function0 to Function4 interfaces are
    * tested in order, and any other kotlin.Function keeps -1, which matches no arity of 0 or
    * above.
    */
   public static final boolean isFunctionOfArity(int arity, Object function) {
      if (!(function instanceof kotlin.Function)) {
         return false;
      } else {
         int actualArity = -1;
         if (function instanceof FunctionBase) {
            actualArity = ((FunctionBase) function).getArity();
         } else if (function instanceof Function0) {
            actualArity = 0;
         } else if (function instanceof Function1) {
            actualArity = 1;
         } else if (function instanceof Function2) {
            actualArity = 2;
         } else if (function instanceof Function3) {
            actualArity = 3;
         } else if (function instanceof Function4) {
            actualArity = 4;
         }

         boolean matches = false;
         if (actualArity == arity) {
            matches = true;
         }

         return matches;
      }
   }

   public static final boolean isOtherThread(TraceSpan span) {
      // This compares against the thread stored in the span, by identity.
      return span.thread != Thread.currentThread();
   }

   public static final void throwClassCast(Object value, String type) {
      String message = StringUtils.concat(value == null ? "null" : value.getClass().getName(), " cannot be cast to ", type);
      ClassCastException exception = new ClassCastException(message);
      StackTraceUtils.sanitize(exception, TraceUtils.class.getName());
      throw exception;
   }
}
