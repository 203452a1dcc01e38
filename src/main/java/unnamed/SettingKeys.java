package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/** Key of the limit BrowserSettingsLoader stores in the settings store (written by SettingsWriteLambda variant 2). */
public final class SettingKeys {
    public static final Preferences.Key<Integer> intSettingKey = PreferencesKeys.intKey("bootstrap_limit");
}
