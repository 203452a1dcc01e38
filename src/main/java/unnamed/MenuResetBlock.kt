package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** Settings edit that forgets the stored menu order and hidden items, so the defaults apply again. */
class MenuResetBlock(arg: Any?, completion: Continuation<*>?, kind: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.remove(PreferenceKeys.MENU_ORDER)
        prefs.remove(PreferenceKeys.HIDDEN_MENU_ITEMS)
    }
}
