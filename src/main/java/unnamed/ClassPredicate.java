/*
 * Tests a value against a stored Class in one of two modes. Kind 0 casts the value to Marker and
 * checks that it is an instance of the class. Any other kind treats the value as a Method and
 * matches only when its return type is exactly that class.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.function.Predicate;

public final class ClassPredicate implements Predicate {
   public final int kind;
   public final Class type;

   public ClassPredicate(int kind, Class type) {
      this.kind = kind;
      this.type = type;
   }

   @Override
   public final boolean test(Object value) {
      int kind = this.kind;
      Class type = this.type;
      boolean matches;
      boolean result;
      switch (kind) {
         case 0:
            result = type.isInstance((Marker)value);
            break;
         default:
            if (((Method)value).getReturnType() == type) {
               matches = true;
            } else {
               matches = false;
            }

            result = matches;
      }

      return result;
   }
}
