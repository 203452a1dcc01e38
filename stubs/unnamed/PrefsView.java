// Stand-in for androidx.datastore's SharedPreferencesView: the old SharedPreferences limited to the migrated keys (all keys when null).
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class PrefsView {
    public final SharedPreferences prefs;
    public final Set keys;

    public PrefsView(SharedPreferences prefs, Set keys) {
        this.prefs = prefs;
        this.keys = keys;
    }
}
