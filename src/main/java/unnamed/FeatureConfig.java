/*
 * Holds a feature set, a settings holder and two item-list templates, plus two static defaults
 * built when the class loads. SUPPORTED_FEATURES holds a FeatureKey for each code in
 * FeatureKey.DEFAULT_CODES. DEFAULT_SETTINGS wraps a SparseBooleanArray that maps each id in
 * SupportedIds.ids to true.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.HashSet;

public final class FeatureConfig {
   public final FeatureSet features;
   public final SettingsHolder settings;
   public final AbstractItemList primaryTemplate;
   public final AbstractItemList fallbackTemplate;
   public static final FeatureSet SUPPORTED_FEATURES;
   public static final SettingsHolder DEFAULT_SETTINGS;

   public FeatureConfig(FeatureSet features, SettingsHolder settings, AbstractItemList primaryTemplate, AbstractItemList fallbackTemplate) {
      this.features = features;
      this.settings = settings;
      this.primaryTemplate = primaryTemplate;
      this.fallbackTemplate = fallbackTemplate;
   }

   static {
      // Keys go into a HashSet, so keys equal to one another collapse into one.
      HashSet keys = new HashSet();
      CodeList defaultCodes = FeatureKey.DEFAULT_CODES;
      for (int i = 0; i < defaultCodes.count; i++) {
         int code = (Integer) defaultCodes.get(i);
         keys.add(new FeatureKey(code));
      }

      SUPPORTED_FEATURES = new FeatureSet(keys);
      // This second set takes the EXTRA_CODES keys first and then the DEFAULT_CODES keys. A code
      // in both lists yields keys that the set may merge.
      HashSet allKeys = new HashSet();
      CodeList extraCodes = FeatureKey.EXTRA_CODES;
      for (int i = 0; i < extraCodes.count; i++) {
         int code = (Integer) extraCodes.get(i);
         allKeys.add(new FeatureKey(code));
      }

      for (int i = 0; i < defaultCodes.count; i++) {
         int code = (Integer) defaultCodes.get(i);
         allKeys.add(new FeatureKey(code));
      }

      new FeatureSet(allKeys);
      SparseBooleanArray defaultEnabledFeatures = new SparseBooleanArray();
      for (int id : SupportedIds.ids) {
         CheckUtils.checkState(!false);
         // Ids are appended in array order. SparseBooleanArray.append falls back to a sorted
         // insert when an id is not above the last one, and a repeated id stays true.
         defaultEnabledFeatures.append(id, true);
      }

      Object empty = SettingsHolder.EMPTY;
      CheckUtils.checkState(!false);
      SparseBoolSource source = new SparseBoolSource(defaultEnabledFeatures);
      DEFAULT_SETTINGS = new SettingsHolder(source);
   }
}
