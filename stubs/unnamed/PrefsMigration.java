// Stand-in for androidx.datastore's SharedPreferencesMigration: only the members this code calls.
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class PrefsMigration {
    public final Lazy sharedPrefs;
    public final Set keys;
    /** suspend (PrefsView, data) -> new data */
    public final Function3 migrate;

    public PrefsMigration(Function0 produceSharedPreferences, Set keys, Function3 migrate) {
        this.sharedPrefs = LazyKt.lazy(produceSharedPreferences);
        this.keys = keys;
        this.migrate = migrate;
    }

    /** Runs when the old file holds any of the keys (any key at all when keys is null). */
    public Object shouldMigrate(Object data, Object continuation) {
        SharedPreferences prefs = (SharedPreferences) sharedPrefs.getValue();
        if (keys == null) {
            return !prefs.getAll().isEmpty();
        }
        for (Object key : keys) {
            if (prefs.contains((String) key)) {
                return true;
            }
        }
        return false;
    }

    /** Removes the migrated keys (all of them when keys is null) from the old file. */
    public void cleanUp() {
        SharedPreferences.Editor editor = ((SharedPreferences) sharedPrefs.getValue()).edit();
        if (keys == null) {
            editor.clear();
        } else {
            for (Object key : keys) {
                editor.remove((String) key);
            }
        }
        editor.commit();
    }
}
