/*
 * Immutable pair of a ConfigEntry and a count, plus one static ObjectPool(20) that all instances
 * share.
 */
package unnamed;

public final class CacheKey2 {
   public static final ObjectPool pool = new ObjectPool(20);
   public final ConfigEntry key;
   public final int count;

   public CacheKey2(ConfigEntry key, int count) {
      this.key = key;
      this.count = count;
   }
}
