/*
 * Builds the omnibox dropdown as a mixed list of OmniboxHeaderItem and OmniboxSuggestionItem rows,
 * taken from recent queries, history, bookmarks and activity.defaultItems. An empty query gives
 * two capped sections, history/queries then home links, each behind an optional header. A
 * non-empty query gives an optional search row followed by matches that AdBlockUtils.addMatch
 * collects from each source. A single seen set per call keeps a key from appearing twice across
 * sources.
 */
package unnamed

import dev.qki.browser.MainActivity
import dev.qki.browser.data.BookmarkEntity
import dev.qki.browser.data.HistoryEntity
import java.util.Locale

/**
 * historyTitle and bookmarkTitle only add a header when not blank; searchTitle only adds the
 * leading search row when non-null and not blank.
 */
class SearchSuggestionsLoader(
    private val activity: MainActivity,
    private val query: String,
    private val historyTitle: String,
    private val bookmarkTitle: String,
    private val searchTitle: String?
) {
    /**
     * Returns rows in display order; the empty and non-empty query branches share only
     * recentQueries and the kind constants.
     */
    suspend fun load(): List<Any> {
        val homeKind = SuggestionKind.HOME
        val historyKind = SuggestionKind.HISTORY
        val queryKind = SuggestionKind.QUERY

        // 最近的查询记录，两种情况都会用到
        val recentQueries = OmniboxHistoryStore.getRecentQueries(activity.dataRepo.context, 50)

        // 根据查询是否为空，决定建议的类型
        if (query.isEmpty()) {
            // 空查询时的建议逻辑

            // 获取最近访问的历史记录
            val history = DbUtil.performSuspending(
                HistoryFunction(12, 0),
                activity.dataRepo.historyDao.database,
                true,
                false
            ) as List<HistoryEntity>
            
            // 用于去重的集合
            val seen = HashSet<String>()
            // 查询与历史建议列表：最近查询最多 8 条，与历史记录合计最多 16 条
            val historyList = ArrayList<SuggestionData>(16)
            // 首页建议列表
            val homeList = ArrayList<SuggestionData>(8)

            // 处理最近的查询记录
            recentQueries.forEach { queryItem: String ->
                if (historyList.size >= 8) {
                    // return@forEach skips just this element, so the loop still visits every
                    // remaining query; with 50 recent queries and 8 accepted, the other 42 each
                    // exit here.
                    return@forEach
                }
                val trimmedQuery = queryItem.trim()
                if (trimmedQuery.isEmpty()) {
                    return@forEach
                }
                // Keys are lowercased with Locale.ROOT and prefixed "q:", so "News" and " news"
                // both become "q:news" and only the first is kept; the prefix marks them apart
                // from URL keys added to the same set later.
                val queryKey = trimmedQuery.lowercase(Locale.ROOT)
                if (seen.add("q:$queryKey")) {
                    historyList.add(
                        SuggestionData(
                            title = trimmedQuery,
                            query = trimmedQuery,
                            kind = queryKind
                        )
                    )
                }
            }

            // 处理历史记录
            history.forEach { entity: HistoryEntity ->
                if (historyList.size >= 16) {
                    // The cap of 16 counts the accepted queries too: after 5 queries, at most 11
                    // history rows fit.
                    return@forEach
                }
                val url = entity.url.trim()
                if (url.isEmpty() || url.isInternalUrl()) {
                    return@forEach
                }
                // seen is shared with the home loop below, so a URL already shown as history is
                // not repeated as a home link.
                if (!seen.add(AdBlockUtils.urlKey(url))) {
                    return@forEach
                }
                // A blank title falls back to the URL so the row never shows empty text.
                val title = if (entity.title.isBlank()) url else entity.title
                historyList.add(SuggestionData(title = title, query = url, kind = historyKind))
            }

            // 处理首页（默认栏目）链接
            activity.defaultItems.forEach { item: SiteEntry ->
                if (homeList.size >= 8) {
                    // Home links have their own cap of 8, independent of the history section.
                    return@forEach
                }
                val url = item.url.trim()
                if (url.isEmpty() || url.isInternalUrl()) {
                    return@forEach
                }
                if (!seen.add(AdBlockUtils.urlKey(url))) {
                    return@forEach
                }
                val title = if (item.title.isBlank()) url else item.title
                homeList.add(
                    SuggestionData(
                        title = title,
                        query = url,
                        kind = homeKind
                    )
                )
            }

            // 构建建议列表
            val capacity = historyList.size + homeList.size + 2
            val suggestions = ArrayList<Any>(capacity)
            // A header is only added when its section has rows and its title is not blank; history
            // always comes before home links.
            if (historyList.isNotEmpty()) {
                if (!historyTitle.isBlank()) {
                    suggestions.add(OmniboxHeaderItem(title = historyTitle))
                }
                historyList.forEach { data: SuggestionData ->
                    suggestions.add(OmniboxSuggestionItem(data))
                }
            }
            if (homeList.isNotEmpty()) {
                if (!bookmarkTitle.isBlank()) {
                    suggestions.add(OmniboxHeaderItem(title = bookmarkTitle))
                }
                homeList.forEach { data: SuggestionData ->
                    suggestions.add(OmniboxSuggestionItem(data))
                }
            }
            return suggestions
        } else {
            // 非空查询时的建议逻辑
            val bookmarks = if (query.trim().isEmpty()) {
                emptyList<BookmarkEntity>()
            } else {
                DbUtil.performSuspending(
                    DaoOperation(query.trim(), 0),
                    activity.dataRepo.bookmarkDao.database,
                    true,
                    false
                ) as List<BookmarkEntity>
            }
            val homeItems = activity.defaultItems
            val historyResults = if (query.trim().isEmpty()) {
                emptyList<HistoryEntity>()
            } else {
                DbUtil.performSuspending(
                    DaoOperation(query.trim(), 2),
                    activity.dataRepo.historyDao.database,
                    true,
                    false
                ) as List<HistoryEntity>
            }
            val queryText = query.trim()
            if (queryText.isEmpty()) {
                // Returning here means a whitespace-only query gets no search row either.
                return emptyList()
            }
            // The search row, when present, is always the first entry.
            val suggestions = ArrayList<Any>(9)
            if (searchTitle != null && !searchTitle.isBlank()) {
                suggestions.add(
                    OmniboxSuggestionItem(
                        SuggestionData(
                            title = searchTitle,
                            query = queryText,
                            kind = SuggestionKind.SEARCH
                        )
                    )
                )
            }
            val matches = if (queryText.trim().isEmpty()) {
                emptyList<SuggestionData>()
            } else {
                // Every source goes through AdBlockUtils.addMatch with the same candidates list
                // and seen set, so the call order (recent queries, bookmarks, home items, history)
                // decides which source reaches candidates first.
                val seen = HashSet<String>()
                val candidates = ArrayList<SuggestionData>(8)
                
                // 从最近查询记录中匹配
                recentQueries.forEach { query: String ->
                    AdBlockUtils.addMatch(candidates, queryText, seen, query, query, queryKind)
                }
                
                // 从书签中匹配
                bookmarks.forEach { bookmark: BookmarkEntity ->
                    AdBlockUtils.addMatch(
                        candidates,
                        queryText,
                        seen,
                        bookmark.title,
                        bookmark.url,
                        SuggestionKind.BOOKMARK
                    )
                }
                
                // 从首页项目中匹配
                homeItems.forEach { item: SiteEntry ->
                    AdBlockUtils.addMatch(
                        candidates,
                        queryText,
                        seen,
                        item.title,
                        item.url,
                        homeKind
                    )
                }
                
                // 从历史记录中匹配
                historyResults.forEach { historyItem: HistoryEntity ->
                    AdBlockUtils.addMatch(
                        candidates,
                        queryText,
                        seen,
                        historyItem.title,
                        historyItem.url,
                        historyKind
                    )
                }
                candidates
            }
            matches.forEach { match: SuggestionData ->
                if (match.kind == queryKind && match.query.equals(queryText, true)) {
                    return@forEach
                }
                suggestions.add(OmniboxSuggestionItem(match))
            }
            return suggestions
        }
    }
}
