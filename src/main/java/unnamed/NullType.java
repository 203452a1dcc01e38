/*
 * Represents a null value: every NullType instance equals every other, its value is Void.class
 * whatever the context, and it prints as "null".
 */
package unnamed;

public final class NullType extends AbstractValue {
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof NullType)) {
         return false;
      }
      return true;
   }

   @Override
   public final Class value(ExpressionContext context) {
      return Void.class;
   }

   @Override
   public final String toString() {
      return "null";
   }
}
