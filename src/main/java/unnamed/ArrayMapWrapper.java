/*
 * Creates a MapHolder backed by an Android ArrayMap; create starts it empty.
 */
package unnamed;

import android.util.ArrayMap;

public final class ArrayMapWrapper extends MapHolder {
   public ArrayMapWrapper(ArrayMap map) {
      super(map);
   }

   public static ArrayMapWrapper create() {
      return new ArrayMapWrapper(new ArrayMap<>());
   }
}
