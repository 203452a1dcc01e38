/*
 * Immutable index-and-flag pair; the constructor discards its first argument.
 */
package unnamed;

public final class FlaggedIndex {
   public final int index;
   public final boolean enabled;

   public FlaggedIndex(int ignored, int index, boolean enabled) {
      this.index = index;
      this.enabled = enabled;
   }
}
