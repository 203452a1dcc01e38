package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** Settings edit that stores the menu order and hidden items as comma-separated MenuAction names. */
class MenuSaveBlock(private val visible: String, private val hidden: String, completion: Continuation<*>?, kind: Int) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[PreferenceKeys.MENU_ORDER] = visible
        prefs[PreferenceKeys.HIDDEN_MENU_ITEMS] = hidden
    }
}
