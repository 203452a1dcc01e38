package unnamed

/**
 * Names of the settings-store keys of the page switches that applySettingsCoroutine stores: 1 JavaScript, 2 cookies
 * (kept as the desktop-agent flag, as on the settings screen), 3 DOM storage (kept as the images flag).
 */
object SettingsState {
    fun getName(index: Int): String = when (index) {
        1 -> BrowserSettings.JAVASCRIPT.name
        2 -> BrowserSettings.REQUEST_URL.name
        else -> BrowserSettings.PORTRAIT_MODE.name
    }
}
