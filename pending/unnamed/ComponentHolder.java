/*
 * Wraps a CollectionStorage in a ValueHolder exposed as registry; the no-argument constructor uses
 * EmptyBody.INSTANCE as that storage.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ComponentHolder {
   public final ValueHolder registry;

   public ComponentHolder(CollectionStorage storage) {
      new LinkedHashMap();
      this.registry = new ValueHolder(storage);
   }

   public ComponentHolder() {
      new LinkedHashMap();
      CollectionStorage storage = EmptyBody.INSTANCE;
      this.registry = new ValueHolder(storage);
   }
}
