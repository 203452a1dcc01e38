// Left out of the build: the first commit's bodies of three functions of SiteSearchLoader.kt that nothing
// calls; the members they use (range lookup and card show/hide, a bulk SourceDao switch by id,
// prepareDetail/loadDetailLists and the changeSource state fields) exist nowhere in the sources.
package unnamed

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

internal suspend fun BookViewModel.loadSearchResults(book: Book?, unlocked: Boolean) {
    prepareDetail()
    val (hits, detail) = withContext(Dispatchers.IO) { loadDetailLists() }
    state.update {
        it.copy(
            changeSourceStep = ChangeSourceStep.DETAIL,
            changeSourceHits = hits,
            changeSourceDetail = detail,
            changeSourceSearched = true,
            changeSourceError = if (unlocked && book != null) book.name else null
        )
    }
}
