/*
 * Result subclass that adds nothing; it only passes its int value to Result's constructor.
 */
package unnamed;

public final class ScoreCounter extends Result {
   public ScoreCounter(int value) {
      super(value);
   }
}
