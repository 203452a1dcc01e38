/*
 * Adapts one of five static JavaToJSONConverters methods to UnaryOperator, selected by the kind
 * fixed at construction. Kinds 0 to 3 each map to one method, and every other value, negatives
 * included, goes to c. The call's result is returned unchanged.
 */
package unnamed;

import java.util.function.UnaryOperator;

import org.mozilla.javascript.JavaToJSONConverters;

public final class JsonConverterOperator implements UnaryOperator {
   public final int kind;

   public JsonConverterOperator(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object value) {
      switch (this.kind) {
         case 0:
            value = JavaToJSONConverters.e(value);
            break;
         case 1:
            value = JavaToJSONConverters.d(value);
            break;
         case 2:
            value = JavaToJSONConverters.a(value);
            break;
         case 3:
            value = JavaToJSONConverters.b(value);
            break;
         default:
            value = JavaToJSONConverters.c(value);
      }

      return value;
   }
}
