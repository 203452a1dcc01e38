/*
 * Records a key seen with two values and builds the IllegalArgumentException that reports the
 * clash.
 */
package unnamed;

public final class KeyConflict {
   public final Object key;
   public final Object firstValue;
   public final Object secondValue;

   public KeyConflict(Object key, Object firstValue, Object secondValue) {
      this.key = key;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }

   public final IllegalArgumentException buildDuplicateKeyException() {
      String keyText = String.valueOf(key);
      String firstText = String.valueOf(firstValue);
      String keyTextAgain = String.valueOf(key);
      String secondText = String.valueOf(secondValue);
      // Example: key k with values 1 and 2 gives "Multiple entries with same key: k=1 and k=2",
      // and null parts print as "null". The capacity is the four text lengths plus 48 for the
      // literal text.
      return new IllegalArgumentException((new StringBuilder(48 + keyText.length() + firstText.length() + keyTextAgain.length() + secondText.length())).append("Multiple entries with same key: ").append(keyText).append("=").append(firstText).append(" and ").append(keyTextAgain).append("=").append(secondText).toString());
   }
}
