/*
 * Builds containers for a ContainerAdapter by reflectively calling the public no-argument
 * constructor of one target class, then fills them through the List and Map interfaces. Every
 * nested list or map key gets this same adapter back, so nested containers use the same class.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ReflectiveInstanceAdapter extends ContainerAdapter {
   public final Class targetClass;

   public ReflectiveInstanceAdapter(AdapterConfig config, Class targetClass) {
      super(config);
      this.targetClass = targetClass;
   }

   @Override
   public final void addElement(Object list, Object element) {
      ((List)list).add(element);
   }

   @Override
   public final Object createList() {
      // createList and createMap build the same type, so targetClass must implement List for
      // addElement and Map for putEntry, or those casts throw. Any reflective failure here yields
      // null.
      try {
         Object instance = this.targetClass.getConstructor().newInstance();
         return instance;
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public final Object createMap() {
      try {
         Object instance = this.targetClass.getConstructor().newInstance();
         return instance;
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public final void putEntry(Object map, String key, Object value) {
      ((Map)map).put(key, value);
   }

   @Override
   public final ContainerAdapter childListAdapter(String key) {
      return this;
   }

   @Override
   public final ContainerAdapter childMapAdapter(String key) {
      return this;
   }
}
