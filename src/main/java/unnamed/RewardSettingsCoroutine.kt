/*
 * Suspend wrappers that forward each call to the activity's settings object.
 */
package unnamed

import dev.qki.browser.ui.RewardActivity

class RewardSettingsCoroutine(private val activity: RewardActivity) {
    /**
     * Performs the same reset as resetSettingsLast.
     */
    suspend fun resetSettingsFirst() {
        activity.settings.resetSettings()
    }

    /**
     * Returns whatever fetchInstallId returns, unchanged.
     */
    suspend fun fetchInstallIdValue() = activity.settings.fetchInstallId()

    suspend fun persistAndroidIdValue() = activity.settings.persistAndroidId()

    // A blank status is reported as null.
    suspend fun checkSnapshotBlank() = activity.settings.getSettingsSnapshot().takeUnless { it.isBlank() }

    suspend fun resetSettingsLast() {
        activity.settings.resetSettings()
    }
}
