/*
 * Runs one of four background jobs, picked by kind, when invoked as a suspend lambda on a
 * coroutine scope: clearing a track's playback files, reading download and favorite keys, loading
 * one page of a music search, or removing books from the novel shelf. The constructor slots are
 * shared by every job and cast on entry, so each kind needs matching types in receiver, payload,
 * extra and param, or a ClassCastException is thrown.
 */
package unnamed

import kotlin.Result
import dev.qki.browser.BrowserApp
import dev.qki.browser.R
import dev.qki.browser.data.novel.NovelShelfEntity
import dev.qki.browser.ui.music.MusicPlaybackService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * 音乐与书架相关的后台任务，按 kind 分派。
 */
class MusicTaskLambda(
    private val kind: Int,
    private val extra: Any?,
    private val label: Int,
    private val param: Any?,
    private val receiver: Any?,
    private val payload: Any
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope): Any? = run()

    /**
     * The result depends on kind: kind 0 yields the Boolean? from the last delete, kind 1 a
     * nullable pair, kind 2 Unit, and any other kind whatever observeShelf returns.
     */
    suspend fun run(): Any? = when (kind) {
        0 -> {
            val service = receiver as MusicPlaybackService
            val track = payload as Conversation
            val prev = service.currentFile
            // The previous file is deleted only if it exists as a regular file, but the reference
            // is cleared either way.
            if (prev?.isFile == true) prev.delete()
            service.currentFile = null
            // Download records are removed only during local playback; runCatching absorbs
            // repository failures so the remaining cleanup still runs.
            if (service.isLocalPlayback) {
                runCatching {
                    val repo = (service.application as BrowserApp).cacheHolder.value
                    repo.findDownload(track)?.let { repo.deleteDownloadFile(it.trackKey) }
                }
            }
            service.isLocalPlayback = false
            // The cached play file for the track is deleted whatever the playback mode was.
            MusicAudioCache.getCachedPlayFile(service.applicationContext, track)?.delete()
        }

        1 -> {
            (payload as MusicSearchContext).run {
                runCatching {
                    // Any failure turns the whole result into null rather than a partial pair.
                    repository.getAllDownloadKeys() to repository.getFavorites().map(SongUtils::dedupKey).toSet()
                }.getOrNull()
            }
        }

        2 -> {
            val query = extra as String
            val params = param as SearchParams
            val state = receiver as MusicSearchState
            val ctx = payload as MusicSearchContext
            val ctx2 = ctx.app
            // label carries the page already loaded and is passed to search as the previous page.
            val prevPage = label
            // Only the search call runs on the IO dispatcher; its exception is captured in the
            // Result instead of propagating.
            val result: Result<SearchPage> = withContext(Dispatchers.IO) {
                runCatching { CacheSingleton.search(params, query, prevPage) }
            }
            result.onSuccess { response ->
                var items: List<Conversation> = state.hits as List<Conversation>
                val songs = response.songs
                val loadedPage = response.page
                if (songs.isNotEmpty()) {
                    val before = items.mapTo(LinkedHashSet()) { "${it.source}_${it.songmid}" }
                    // Existing keys are seeded first, so add returns false for songs already
                    // listed and for repeats within the page; with A_1 listed, a page of A_1, B_2,
                    // B_2 appends only B_2.
                    val fresh = songs.filter { before.add("${it.source}_${it.songmid}") }
                    if (fresh.isNotEmpty()) items = items + fresh
                }
                // 每页 30 条：有总页数时按页数判断，否则按总数或本页是否满页判断
                val hasMore = when {
                    songs.isEmpty() -> false
                    response.pageCount > 0 -> loadedPage < response.pageCount
                    // With pageCount 0 and total 75, page 2 gives 60 < 75, so more remain; page 3
                    // with 15 songs gives 90 and under 30 songs, so none.
                    response.total > 0 -> maxOf(loadedPage, 1) * 30 < response.total || songs.size >= 30
                    else -> songs.size >= 30
                }
                // Keeps the stored page from moving backwards when the response reports a lower
                // page than requested.
                val prevPage2 = maxOf(loadedPage, prevPage)
                SearchResultSaver.save(params, query, items, prevPage2, hasMore)
                ctx.uiState.update {
                    it.copy(
                        resultsLoading = false,
                        resultsLoadingMore = false,
                        results = items,
                        resultsPage = prevPage2,
                        resultsHasMore = hasMore,
                        errorMessage = ctx.describeResults(items.size, hasMore, loadingMore = false)
                    )
                }
            }.onFailure { error ->
                val detail = error.message?.takeUnless { it.isBlank() }
                    ?: ctx2.getString(R.string.music_search_failed)
                // Loading flags are cleared and hasMore is reported false, while the listed
                // results are not replaced.
                ctx.uiState.update {
                    it.copy(
                        resultsLoading = false,
                        resultsLoadingMore = false,
                        error = ctx2.getString(R.string.music_search_failed_detail, detail),
                        errorMessage = ctx.describeResults(it.hits.size, hasMore = false, loadingMore = false)
                    )
                }
            }
            Unit
        }

        else -> {
            val list = receiver as List<NovelShelfEntity>
            val viewModel = payload as NovelViewModel
            val repo = viewModel.novelRepository
            // Books are removed one at a time in list order; an exception from removeBook stops
            // the loop, leaving later books on the shelf.
            list.forEach {
                repo.removeBook(
                    bookUrl = it.bookUrl,
                    origin = it.origin
                )
            }
            // The shelf is observed only after every removal has finished.
            repo.observeShelf()
        }
    }
}
