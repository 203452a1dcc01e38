/*
 * Persists the menu layout chosen in CustomizeMenuActivity to its settings DataStore. It stores
 * either two comma-joined item lists or, when the selection matches CustomizeDefaults, applies a
 * separate MenuResetBlock edit.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import dev.qki.browser.ui.CustomizeMenuActivity
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal class CustomizeMenuSaver(
    private val selection: VisibilityLayout,
    private val menuActivity: CustomizeMenuActivity,
    private val variant: Int,
) {
    /**
     * Variant 0 writes directly. Any other variant runs a variant-0 copy inside NonCancellable, so
     * cancelling the caller does not interrupt the write.
     */
    suspend fun save() {
        when (variant) {
            0 -> saveSelection()
            else -> withContext(NonCancellable) {
                CustomizeMenuSaver(selection, menuActivity, 0).saveSelection()
            }
        }
    }

    private suspend fun saveSelection() {
        if (selection.visibleItems == CustomizeDefaults.visible &&
            selection.hiddenItems == CustomizeDefaults.hidden
        ) {
            val settingsRepo = menuActivity.settingsRepo
            settingsRepo.dataStore.edit(MenuResetBlock(2, null, 10))
        } else {
            val settingsRepo = menuActivity.settingsRepo
            val visible = CollectionUtils.join(selection.visibleItems, ",", null, null, ActionDispatcher(9) as (Any?) -> CharSequence, 30)
            val hidden = CollectionUtils.join(selection.hiddenItems, ",", null, null, ActionDispatcher(10) as (Any?) -> CharSequence, 30)
            settingsRepo.dataStore.edit(MenuSaveBlock(visible, hidden, null, 1))
        }
    }
}
