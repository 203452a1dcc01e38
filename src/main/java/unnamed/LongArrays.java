/*
 * Joins any number of long arrays into one new array, keeping argument order and element order;
 * with no arguments the result is empty.
 */
package unnamed;

public abstract class LongArrays {
   public static long[] concat(long[]... arrays) {
      // Summed as a long, so a total past Integer.MAX_VALUE is caught rather than wrapping.
      long totalDataLength = 0L;

      for(long[] array : arrays) {
         totalDataLength += (long)array.length;
      }

      int totalLength = (int)totalDataLength;

      // Two arrays of 1073741824 elements sum to 2147483648, which casts to -2147483648; the
      // mismatch passes false as the condition.
      CheckUtils.checkArgument(totalDataLength, "the total number of elements (%s) in the arrays must fit in an int", totalLength == totalDataLength);
      long[] concatenatedData = new long[totalLength];
      int idx = 0;

      for(long[] array : arrays) {
         System.arraycopy(array, 0, concatenatedData, idx, array.length);
         idx += array.length;
      }

      return concatenatedData;
   }
}
