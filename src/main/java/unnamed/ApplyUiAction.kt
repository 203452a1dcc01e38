package unnamed

import dev.qki.browser.MainActivity

/**
 * Shows a stored page switch (type 4 JavaScript, 5 DOM storage, 6 cookies) in the browser: every open tab gets its
 * page settings again (the defaults with its host's overrides), then the shown page reloads.
 */
fun applyUiAction(activity: MainActivity, type: Int) {
    for ((tabId, view) in activity.webViewsByTab) {
        view.applySiteSettings(activity.siteSettingsFor(activity.session.findTab(tabId)?.url))
    }
    activity.refreshCurrentPage(false)
}
