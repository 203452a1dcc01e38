package unnamed

import androidx.appcompat.app.AppCompatDelegate

/** Applies read settings on the main thread; case 0 (the only one) sets the app's night mode from their dark mode. */
class ApplySettingsContinuation(private val settings: BrowserSettings, private val caseIndex: Int) {
    fun run() {
        AppCompatDelegate.setDefaultNightMode(settings.darkMode.toDefaultNightMode())
    }
}
