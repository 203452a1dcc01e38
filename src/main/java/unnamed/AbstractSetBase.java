/*
 * Gives set-typed collections the Set equality and hash rules. Two sets are equal when their sizes
 * match and this one contains all of the other. The hash is the sum of the element hashes, so sets
 * that are equal get equal hashes.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class AbstractSetBase extends CollectionBase implements Set {
   public transient CachedList viewCache;

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof Set) {
         Set set = (Set)other;

         try {
            if (this.size() == set.size() && this.containsAll(set)) {
               return true;
            }
         } catch (NullPointerException e) {
            return false;
         } catch (ClassCastException e) {
            return false;
         }
      }

      return false;
   }

   public AbstractSetBase(int flags) {
      super(flags);
   }

   @Override
   public final int hashCode() {
      Iterator iterator = this.iterator();

      int elementHash;
      int hash;
      // A null element adds 0. Integer sums wrap on overflow and addition is commutative, so
      // iteration order never changes the result.
      for(hash = 0; iterator.hasNext(); hash += elementHash) {
         Object element = iterator.next();
         if (element != null) {
            elementHash = element.hashCode();
         } else {
            elementHash = 0;
         }
      }

      return hash;
   }
}
