package unnamed;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class NovelReaderStoreHolder {
    public static final KProperty[] delegates = {new PropertyReference1Impl(NovelReaderStoreHolder.class, "novelReaderStore", "getNovelReaderStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    // The library's defaults: no corruption handler, no migrations, an IO scope with a supervisor job.
    public static final ReadOnlyProperty<Context, DataStore<Preferences>> novelReaderDataStore = PreferenceDataStoreDelegateKt.preferencesDataStore("novel_reader", null, context -> CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
}
