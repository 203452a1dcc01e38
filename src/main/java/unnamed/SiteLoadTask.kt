package unnamed

import dev.qki.browser.ui.MoreSitesActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** IO block of the more-sites screen: searches the catalog for [query], or loads the hot sites. */
class SiteLoadTask(
    private val searching: Boolean,
    private val activity: MoreSitesActivity,
    private val query: String,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> SiteListResult {
    override suspend fun invoke(scope: CoroutineScope): SiteListResult =
        activity.searchSites(query, searching) as SiteListResult
}
