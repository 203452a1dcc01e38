package unnamed

import android.net.Uri

import dev.qki.browser.ui.MoreSitesActivity

import io.legado.app.data.entities.Book

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun CompanionCard.loadCompanionUnlock() {
    val pageRange = ApiClient.currentPageRange(activity)
    stateHolder.refresh()
    // Logging happens only for an unlocked range, but settings are loaded and reported either way.
    val unlocked = stateHolder.isRangeUnlocked(pageRange.start, pageRange.end)
    if (unlocked) {
        Analytics.logEvent2(activity, null, "companion_unlock")
    }
    val settings = stateHolder.loadSettings()
    if (!settings.enabled) {
        // Hiding the card touches views, so it must run on the main thread.
        withContext(Dispatchers.Main) { hideCard() }
        return
    }
    reportUnlock(settings)
    updateCard()
}

internal suspend fun SourceRepository.setSourcesEnabled(ids: Collection<Long>, enabled: Boolean): Any? {
    return sourceDao().setEnabled(ids, enabled).await()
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

internal suspend fun BookViewModel.loadSearchResults(book: Book?, unlocked: Boolean) {
    prepareDetail()
    val (hits, detail) = withContext(Dispatchers.IO) { loadDetailLists() }
    state.update {
        it.copy(
            screen = NovelScreen.DETAIL,
            changeSourceHits = hits,
            changeSourceDetail = detail,
            changeSourceSearched = true,
            changeSourceError = if (unlocked && book != null) book.name else null
        )
    }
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
