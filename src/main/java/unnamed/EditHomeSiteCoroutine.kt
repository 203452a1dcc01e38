/*
 * Forwards site saving and delayed finishing to the edit-site activity.
 */
package unnamed

import dev.qki.browser.ui.EditHomeSiteActivity

import kotlinx.coroutines.delay

class EditHomeSiteCoroutine(private val activity: EditHomeSiteActivity) {
    suspend fun saveSiteIfUser() {
        // True only when siteType is exactly "user".
        activity.saveSite(activity.siteType == "user")
    }

    suspend fun finishAfterDelay() {
        delay(350)
        activity.finishEdit()
    }
}
