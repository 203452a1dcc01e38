/*
 * Fills the settings screen from one snapshot of stored settings and clears browsing history with
 * user feedback. applySettings reads the first value of the settings flow, sets switches, text and
 * spinners from it, and applies the stored night mode to the whole app. clearHistoryWithToast runs
 * the history deletion on the IO dispatcher, then shows a toast in the caller's context on success
 * or failure.
 */
package unnamed

import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate

import dev.qki.browser.R
import dev.qki.browser.ui.SettingsActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SettingsScreenCoroutine(
    private val activity: SettingsActivity,
) {
    suspend fun applySettings() {
        // first() suspends for a single emission, so later settings changes are not reflected
        // here.
        val settings = activity.settingsRepo.settingsFlow.first()
        // These two switches are set without detaching their listeners.
        activity.binding.adBlockSwitch.isChecked = settings.adBlockEnabled
        activity.binding.javaScriptSwitch.isChecked = settings.javaScriptEnabled
        // Detach the listeners while restoring state so the stored values are not written back.
        activity.binding.fullscreenSwitch.setOnCheckedChangeListener(null)
        activity.binding.fullscreenSwitch.isChecked = settings.loadsImages
        // The listener is reattached only after the value is set, with the index argument passed
        // through unchanged.
        activity.binding.fullscreenSwitch.setOnCheckedChangeListener(
            SettingsSwitchListener(activity, 0)
        )
        activity.binding.cookiesSwitch.setOnCheckedChangeListener(null)
        activity.binding.cookiesSwitch.isChecked = settings.desktopUserAgent
        activity.binding.cookiesSwitch.setOnCheckedChangeListener(
            SettingsSwitchListener(activity, 1)
        )
        activity.binding.homepageText.text =
            DomainFilters.joinLines(settings.adBlockSiteWhitelist)
        activity.binding.searchSpinner.adapter =
            SearchEngineAdapter(activity, SearchEngine.entries, settings)
        // Selection uses the enum ordinal, so it relies on the adapter listing
        // SearchEngine.entries in declaration order; false skips the selection animation.
        activity.binding.searchSpinner.setSelection(
            settings.searchEngine.ordinal,
            false
        )
        // Labels follow DarkMode.entries order, so each ordinal matches its adapter position; the
        // when covers every entry.
        val darkLabels =
            DarkMode.entries.map {
                when (it) {
                    DarkMode.FOLLOW_SYSTEM ->
                        activity.getString(R.string.dark_follow)
                    DarkMode.ON ->
                        activity.getString(R.string.dark_on)
                    DarkMode.OFF ->
                        activity.getString(R.string.dark_off)
                }
            }
        activity.binding.darkModeSpinner.adapter =
            ArrayAdapter(activity, R.layout.item_settings_spinner, darkLabels)
        activity.binding.darkModeSpinner.setSelection(
            settings.darkMode.ordinal,
            false
        )
        // Applies the stored mode immediately, not only when the spinner changes.
        AppCompatDelegate.setDefaultNightMode(settings.darkMode.toDefaultNightMode())
    }

    /**
     * No dispatcher switch here; the caller decides the thread.
     */
    suspend fun clearHistory() {
        activity.dataRepo.clearHistory()
    }

    suspend fun clearHistoryWithToast() {
        try {
            // The toast runs after withContext returns, back in the caller's context.
            withContext(Dispatchers.IO) { clearHistory() }
            Toast.makeText(
                activity,
                R.string.history_cleared_toast,
                Toast.LENGTH_SHORT
            ).show()
        } catch (throwable: Exception) {
            // Shows the exception message, or its class's simple name when the message is null,
            // for the longer duration.
            Toast.makeText(
                activity,
                throwable.message ?: throwable.javaClass.simpleName,
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
