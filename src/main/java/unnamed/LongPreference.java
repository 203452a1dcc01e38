/*
 * Caches one long preference under key. The first getValue reads it from store.y(), falling back
 * to defaultValue, and setValue writes through with apply() and updates the cache.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

public final class LongPreference {
   public final o06 store;
   public final String key;
   public final long defaultValue;
   public long cachedValue;
   public boolean loaded;

   public LongPreference(o06 store, String key, long defaultValue) {
      Objects.requireNonNull(store);
      this.store = store;
      ew6.d(key);
      this.key = key;
      this.defaultValue = defaultValue;
   }

   public final long getValue() {
      if (!this.loaded) {
         this.loaded = true;
         long fallback = this.defaultValue;
         this.cachedValue = this.store.y().getLong(this.key, fallback);
      }

      return this.cachedValue;
   }

   /**
    * loaded is not set here, so a getValue that has not yet loaded still reads from store.y()
    * once.
    */
   public final void setValue(long value) {
      SharedPreferences.Editor editor = this.store.y().edit();
      editor.putLong(this.key, value);
      editor.apply();
      this.cachedValue = value;
   }
}
