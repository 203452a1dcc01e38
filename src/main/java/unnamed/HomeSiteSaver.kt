/*
 * Saves a home-screen shortcut. It removes any saved shortcut with the same url, appends the new
 * one, passes the list through takeFirst with 48 and writes it back. When isSaving is set, it also
 * replaces catalog entries.
 */
package unnamed

import dev.qki.browser.ui.EditHomeSiteActivity

class HomeSiteSaver(
    private val activity: EditHomeSiteActivity,
    private val isSaving: Boolean,
    private val id: Long?,
    private val name: String,
    private val url: String
) {
    suspend fun save() {
        val currentSites = ShortcutManager2.loadShortcuts(activity).orEmpty()
        
        val filteredSites = currentSites.filter { it.url != url } +
            HomeShortcut(IconResolver.canonicalId(activity.currentKey) ?: IconResolver.newId(), name, url, null, id, activity.siteType, false)
        
        val posLimit = CollectionUtils.takeFirst(filteredSites, 48)
        val scope = ActivityScope.of(activity)
        ShortcutManager2.updateShortcuts(scope, activity, posLimit)
        
        if (isSaving) {
            SiteSyncService.replaceCatalogEntries(activity, activity.currentKey, id, url)
        }
    }
}
