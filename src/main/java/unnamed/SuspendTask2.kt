package unnamed

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import dev.qki.browser.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Background jobs started from dialogs and sign-in; [kind] picks the job:
 * 22 stores the account code of a finished sign-in, 25 imports the offered hot sites into the home shortcuts.
 */
class SuspendTask2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) : this(first, second, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        22 -> {
            val context = (first as ActivityBinding).lock as Context
            val code = second as String
            SettingsRepository(context).dataStore.edit { it[PreferenceKeys.ACCESS_TOKEN] = code }
            Unit
        }
        25 -> importHotSites(first as MainActivity, second as List<*>)
        else -> throw IllegalStateException("SuspendTask2 kind $kind")
    }

    private suspend fun importHotSites(activity: MainActivity, sites: List<*>) {
        val current = activity.loadShortcuts()
        val known = current.mapTo(HashSet()) { it.url }
        // Sites already on the home page are not added twice.
        val added = sites.filterIsInstance<HomeShortcut>().filter { known.add(it.url) }
        val merged = current + added
        ShortcutManager2.updateShortcuts(activity.lifecycleScope, activity, merged)
        withContext(Dispatchers.Main, BackgroundTask(activity, merged, added, null, 4) as suspend CoroutineScope.() -> Any?)
    }
}
