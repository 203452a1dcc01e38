/*
 * DataStore preference keys for page-load success count, browse time in milliseconds, an unlocked
 * flag and a client unlock time in milliseconds.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class MetricKeys {
    public static final Preferences.Key<Integer> pageLoadSuccessCount = PreferencesKeys.intKey("page_load_success_count");

    public static final Preferences.Key<Long> browseMs = PreferencesKeys.longKey("browse_ms");

    public static final Preferences.Key<Boolean> unlocked = PreferencesKeys.booleanKey("unlocked");

    public static final Preferences.Key<Long> clientUnlockedAtMs = PreferencesKeys.longKey("client_unlocked_at_ms");
}
