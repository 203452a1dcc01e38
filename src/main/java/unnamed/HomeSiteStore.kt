package unnamed

import android.content.Context
import android.net.Uri

/** The home-screen copies of catalog sites: a [SnapshotIndex] of the stored home shortcuts, read afresh for each lookup. */
class HomeSiteStore(private val context: Context) {
    fun snapshot(): SnapshotIndex {
        val items = ShortcutStore.loadShortcuts(context).map { SiteEntry2(it.serverId, it.id, it.title, it.url, Uri.parse(it.url).host) }
        return SnapshotIndex(
            items,
            items.mapNotNull { it.name }.toSet(),
            items.mapNotNull { it.id }.toSet(),
            items.map { UrlKeyHelper.urlKey(it.url) }.filter { it.isNotEmpty() }.toSet(),
            items.map { UrlKeyHelper.looseKey(it.url) }.filter { it.isNotEmpty() }.toSet(),
        )
    }

    /** The home copy of the site by its uuid [sourceKey], else its catalog id [id], else its URL; null when the site is not on home. */
    fun findItem(id: Long?, sourceKey: String?, url: String?): SiteEntry2? = snapshot().findItem(id, sourceKey, url.orEmpty())
}
