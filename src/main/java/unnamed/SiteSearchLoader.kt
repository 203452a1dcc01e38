package unnamed

import android.net.Uri

import dev.qki.browser.ui.MoreSitesActivity

import io.legado.app.data.entities.Book

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

// Nothing calls this; the companion unlock runs through CompanionUnlockCheck.check. The range lookup,
// refresh, range check and card show/hide it used exist nowhere in the sources.
internal suspend fun CompanionCard.loadCompanionUnlock() {
    throw UnsupportedOperationException("companion unlock runs through CompanionUnlockCheck")
}

// Nothing calls this; SourceDao has no bulk setEnabled by id (sources are switched one by one through
// NovelSourceRepository.setSourceEnabled).
internal suspend fun NovelSourceRepository.setSourcesEnabled(ids: Collection<Long>, enabled: Boolean): Any? {
    throw UnsupportedOperationException("no bulk source switch by id")
}

internal suspend fun MoreSitesActivity.toggleSite(site: SiteEntry, add: Boolean) {
    if (add) {
        addSite(site)
    } else {
        removeSite(site)
    }
}

/** Searches the site catalog for [query], or loads the hot sites when not searching. */
internal suspend fun MoreSitesActivity.searchSites(query: String, searching: Boolean): Any? {
    // Only the searching path needs the catalog initialized; hot sites are fetched directly.
    val sites = if (searching) {
        val device = SiteLocaleProvider.getLocaleParams(this)
        AnalyticsHolder.INSTANCE.restorePreferredBase(applicationContext)
        val params = buildString {
            append("q=")
            // The query is trimmed and encoded so spaces and symbols survive in the URL.
            append(Uri.encode(query.trim()))
            // Results are capped at the first 50 matches with no paging.
            append("&limit=50&offset=0")
            // Empty language or country values are left out of the query rather than sent blank.
            if (device.language.isNotEmpty()) {
                append("&lang=").append(Uri.encode(device.language))
            }
            if (device.country.isNotEmpty()) {
                append("&country=").append(Uri.encode(device.country))
            }
        }
        AnalyticsHolder.parseSitesPage(AnalyticsHolder.INSTANCE.requestCatalog(this, "GET", "/api/v1/sites/search?$params", null))
    } else {
        AnalyticsHolder.getHotSites(this)
    }
    return loadSites(sites)
}

// Nothing calls this; prepareDetail, loadDetailLists and the changeSourceDetail/Searched/Error state
// fields exist nowhere in the sources.
internal suspend fun BookViewModel.loadSearchResults(book: Book?, unlocked: Boolean) {
    throw UnsupportedOperationException("change-source detail loading is not in the sources")
}

internal suspend fun BookViewModel.refreshSources(query: String, enabledOnly: Boolean) {
    val (entities, sources) = withContext(Dispatchers.IO) { novelRepository.querySources(query, enabledOnly) }
    // Stored before the state update so the raw sources match the shown count and items.
    bookSources = sources
    state.update {
        it.copy(
            sourceCount = sources.size,
            managedSources = entities.map { entity -> entity.toLegadoBookSource() }
        )
    }
}
