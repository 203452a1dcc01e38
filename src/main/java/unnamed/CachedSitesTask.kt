package unnamed

import dev.qki.browser.ui.MoreSitesActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** IO block of the more-sites screen: the hot sites cached by the last catalog load, if any. */
class CachedSitesTask(private val activity: MoreSitesActivity, completion: Continuation<*>?, kind: Int) :
    suspend (CoroutineScope) -> SiteListResult? {
    override suspend fun invoke(scope: CoroutineScope): SiteListResult? =
        AnalyticsHolder.INSTANCE.loadCachedHotSites(activity.applicationContext)
}
