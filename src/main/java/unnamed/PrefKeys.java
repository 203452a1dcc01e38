package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/** Key of the whole-number value SettingsWriteLambda's first variant stores (never below 0). */
public final class PrefKeys {
    public static final Preferences.Key<Integer> valueKey = PreferencesKeys.intKey("value");
}
