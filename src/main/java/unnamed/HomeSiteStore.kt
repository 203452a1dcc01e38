package unnamed

import android.content.Context
import android.net.Uri

/** Looks up the home-screen copy of a catalog site among the stored home shortcuts. */
class HomeSiteStore(private val context: Context) {
    /** The home shortcut with the catalog id [id], else the one stored under [sourceKey], else the one with the same URL; null when the site is not on home. */
    fun findItem(id: Long?, sourceKey: String?, url: String?): SiteEntry2? {
        val shortcuts = ShortcutStore.loadShortcuts(context)
        val match = shortcuts.firstOrNull { id != null && it.serverId == id }
            ?: shortcuts.firstOrNull { sourceKey != null && it.id == sourceKey }
            ?: shortcuts.firstOrNull { ShortcutStore.matches(it, url, null, null) }
            ?: return null
        return SiteEntry2(match.serverId, match.id, match.title, match.url, Uri.parse(match.url).host)
    }
}
