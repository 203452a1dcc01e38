/*
 * TypeDescriptor that wraps a Class, equals another ClassTypeAdapter holding an equal Class, and
 * prints as that class's name.
 */
package unnamed;

public final class ClassTypeAdapter extends TypeDescriptor {
   public final Class type;

   public ClassTypeAdapter(Class type) {
      this.type = type;
   }

   public final ClassTypeAdapter asSelf() {
      return this;
   }

   /**
    * Identity returns true first; otherwise only a ClassTypeAdapter with an equal type matches, so
    * null and other types give false.
    */
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ClassTypeAdapter) {
            ClassTypeAdapter adapter = (ClassTypeAdapter)other;
            if (this.type.equals(adapter.type)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   /**
    * Returns Class.class whatever the context or the wrapped type is.
    */
   public final Class getWrappedClass(TypeContext context) {
      return Class.class;
   }

   public final String toString() {
      return this.type.getName();
   }
}
