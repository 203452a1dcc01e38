/*
 * Holds one shared u55 built from d75.STRING in both type slots and an empty string.
 */
package unnamed;

public abstract class StringOptions {
   public static final u55 emptyString;

   static {
      d75 stringType = d75.STRING;
      emptyString = new u55(stringType, stringType, "");
   }
}
