package unnamed

import android.content.Context
import dev.qki.browser.BrowserApp
import dev.qki.browser.MainActivity
import dev.qki.browser.data.TabEntity

// Saved tabs live in the tabs table; the selected position, which TabEntity does not hold, is kept
// in this preferences file.
private const val SESSION_PREFS = "browser_session"
private const val KEY_SELECTED = "selected_index"

/** The tabs saved by the last run, in their order, and the index that was selected. */
fun loadRestoredTabs(activity: MainActivity): Pair<List<BrowserTab>, Int> {
    val rows = BrowserApp.instance.database.tabDao().getAll().sortedBy { it.orderIndex }
    val tabs = rows.map { BrowserTab(it.id, it.url, it.title, false, null, it.isAgeGateAd, it.isDiscoverArticle) }
    val selected = activity.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE).getInt(KEY_SELECTED, 0)
    return Pair(tabs, selected)
}

/** Writes the tabs and the selection so that [loadRestoredTabs] brings them back. */
fun saveTabs(context: Context, tabs: List<BrowserTab>, selected: Int) {
    BrowserApp.instance.database.tabDao().replaceAll(
        tabs.mapIndexed { i, t -> TabEntity(t.id, t.url, t.title ?: "", i, t.isAgeGateAd, t.isDiscoverArticle) },
    )
    context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_SELECTED, selected).apply()
}

/** The age-gate ad page the ad blocker has recorded, if any. */
fun ageGateAdUrl(activity: MainActivity): String? = AdBlockUtils.readPendingUrl(activity)

/** Pages of the app itself (the home page, blank pages) rather than web sites. */
fun String.isInternalUrl(): Boolean = startsWith("about:")

object AgeGateAdSite {
    /** True when both URLs name the same page, ignoring the scheme, "www." and a trailing slash. */
    @JvmStatic
    fun matches(url: String?, adUrl: String?): Boolean {
        if (url.isNullOrBlank() || adUrl.isNullOrBlank()) return false
        return normalize(url) == normalize(adUrl)
    }

    private fun normalize(url: String): String =
        url.trim().substringAfter("://").removePrefix("www.").trimEnd('/').lowercase()
}

/** Ids of the age-gate ad tabs open in this run. */
object TrackedTabs {
    @JvmField val lock = Any()
    @JvmField val ids: MutableSet<String> = LinkedHashSet()

    /** Every tracked tab but the current one. */
    fun staleIds(currentId: String): Collection<String> = ids.filter { it != currentId }

    fun release(closed: Collection<String>) = synchronized(lock) { ids.removeAll(closed.toSet()) }
}
