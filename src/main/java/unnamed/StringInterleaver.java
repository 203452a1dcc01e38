/*
 * interleave merges two strings character by character, taking from first and then from second at
 * each index.
 */
package unnamed;

public abstract class StringInterleaver {
   public static String interleave(final String first, final String second) {
      int len1 = first.length();
      int len2 = second.length();
      int diff = len1 - len2;
      // first must be the same length as second or one character longer. For example, "ace" and
      // "bd" give "abcde", with the last character of first unpaired.
      if (diff >= 0 && diff <= 1) {
         StringBuilder builder = new StringBuilder(first.length() + second.length());
         for(int index = 0; index < first.length(); ++index) {
            char firstChar = first.charAt(index);
            builder.append(firstChar);

            if (second.length() > index) {
               char secondChar = second.charAt(index);
               builder.append(secondChar);
            }
         }
         return builder.toString();
      } else {
         // The null return is reached only if this call returns.
         ExceptionThrower.throwIllegalArgument("Invalid input received");
         return null;
      }
   }
}
