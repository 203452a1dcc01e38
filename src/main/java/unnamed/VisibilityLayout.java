/*
 * A value pair of two item lists that is compared, hashed and printed by its list contents. Two
 * layouts holding equal lists are therefore equal and usable as the same map key.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the visible and hidden items of a layout.
 */
public final class VisibilityLayout {
   public final List visibleItems;
   public final List hiddenItems;

   public VisibilityLayout(List visibleItems, List hiddenItems) {
      this.visibleItems = visibleItems;
      this.hiddenItems = hiddenItems;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof VisibilityLayout)) {
         return false;
      }
      VisibilityLayout layout = (VisibilityLayout)other;
      if (!Intrinsics.areEqual(this.visibleItems, layout.visibleItems)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.hiddenItems, layout.hiddenItems)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Combines the two list hashes as 31 times the visible hash plus the hidden hash, using the
      // same two lists that equals compares.
      int result = this.visibleItems.hashCode() * 31;
      return this.hiddenItems.hashCode() + result;
   }

   @Override
   public final String toString() {
      // Prints as, for example, Layout(visible=[a], hidden=[b]), using each list's own toString.
      return "Layout(visible=" + this.visibleItems + ", hidden=" + this.hiddenItems + ")";
   }
}
