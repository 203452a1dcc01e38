/*
 * Declares a Preferences DataStore named "browser_settings", exposed as a read-only delegate keyed
 * on Context. It also holds the KProperty array through which the delegate is read.
 */
package unnamed;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class BrowserSettings2 {
   public static final KProperty[] $$delegatedProperties;
   public static final ReadOnlyProperty<Context, DataStore<Preferences>> dataStore$delegate;

   static {
      // Describes the settingsDataStore extension property on Context. It becomes element 0 of
      // $$delegatedProperties, the property handed to dataStore$delegate when the store is read.
      PropertyReference1Impl property = new PropertyReference1Impl(BrowserSettings2.class, "settingsDataStore", "getSettingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
      Reflection.property1(property);
      $$delegatedProperties = new KProperty[]{property};
      // No corruption handler, no migrations, and the library's default scope (IO with a SupervisorJob).
      dataStore$delegate = PreferenceDataStoreDelegateKt.preferencesDataStore("browser_settings", null,
            context -> CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
   }
}
