/*
 * Runs a novel reader's screens from one MutableStateFlow of NovelUiState, changing it only
 * through copy-on-update calls. At construction it starts the engine, seeds built-in sources and
 * merges the repository's source, shelf and history flows into the state. A second init block
 * keeps bookSources set to the enabled stored sources that convert. User actions such as
 * searching, opening books, turning chapters, shelving and changing settings either update the
 * state directly or launch viewModelScope coroutines that call the repository, chapter loaders and
 * settings store. Job fields let a new chapter or load request cancel the older one, and
 * notifyProgress throttles progress writes by how far currentProgress has moved.
 */
package unnamed

import android.app.Application
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import dev.qki.browser.R
import dev.qki.browser.data.novel.NovelDatabase
import dev.qki.browser.data.novel.NovelShelfEntity
import dev.qki.browser.data.novel.NovelSourceEntity
import dev.qki.browser.novel.NovelEngine
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.BookSource
import io.legado.app.data.entities.SearchBook
import io.legado.app.help.book.CachedBookIndex
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lets code that refers to BookViewModel use this class under either name.
 */
typealias BookViewModel = NovelViewModel

class NovelViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The running chapter load; loadChapter cancels it before launching another, so only the
     * latest request keeps running.
     */
    @JvmField var chapterJob: Job? = null
    @JvmField var progressJob: Job? = null
    private var loadJob: Job? = null
    private var saveJob: Job? = null
    /**
     * The reading position in the current chapter, written from outside through the JvmField;
     * saveReadProgress stores it and notifyProgress compares it with lastProgress.
     */
    @JvmField var currentProgress = 0f
    val novelRepository =
        NovelSourceRepository(
            application,
            NovelDatabase.getInstance(application),
        )
    /**
     * Persists reader settings such as font size and the reader-guide flag, and exposes the
     * DataStore that setLineSpacing edits.
     */
    val sourceManager = ReaderSettingsStore(application)
    @JvmField val state = MutableStateFlow(NovelUiState())
    @JvmField val uiState = ReaderStateHolder(state)
    /**
     * Written by launchPreferencesObserver with the engine sources and by the stored-source
     * observer with the enabled rows; findBookSource searches whatever it holds at the time.
     */
    @JvmField var bookSources = emptyList<BookSource>()
    /**
     * Starts at -1, so the first unforced notifyProgress always saves for any progress of 0 or
     * more, since the difference is at least 1.
     */
    var lastProgress = -1f
    private val selectedKeys = mutableSetOf<String>()
    var initialized = true

    init {
        NovelEngine.init(application)
        // If loading the built-in sources fails, the result is an empty list, so sourceCount
        // becomes 0 and construction still succeeds.
        val engineSources = runCatching { BuiltinSources.load(application) }.getOrDefault(emptyList())
        state.update { it.copy(sourceCount = engineSources.size) }
        launchSourceLoad()
        launchStateObserver()
        launchPreferencesObserver(engineSources)
        viewModelScope.launch { NovelViewModelTasks(this@NovelViewModel).loadPage() }
        viewModelScope.launch {
            // The recent queries are read on the IO dispatcher, and only the state update runs
            // back on the scope's dispatcher.
            val queries = withContext(Dispatchers.IO) { NovelCategory.NOVEL.getRecentQueries(app) }
            state.update { it.copy(searchQueries = queries) }
        }
    }

    private fun launchSourceLoad() {
        viewModelScope.launch {
            novelRepository.seedBuiltInSources()
        }
    }

    private fun launchStateObserver() {
        viewModelScope.launch {
            // Emits once each of the three flows has emitted, then again whenever any of them
            // changes, always with the latest value of each.
            combine(
                novelRepository.observeSources(),
                novelRepository.observeShelf(),
                novelRepository.observeHistory(),
            ) { sourceEntities, shelf, history ->
                Triple(sourceEntities.map { it.toSourceInfo() }, shelf, history)
            }.collect { (origins, shelf, history) ->
                val validSelectedId = state.value.selectedSourceId
                state.update {
                    it.copy(
                        origins = origins,
                        selectedSourceId = validSelectedId,
                        shelf = shelf,
                        history = history,
                    )
                }
            }
        }
    }

    private fun launchPreferencesObserver(engineSources: List<BookSource>) {
        viewModelScope.launch {
            bookSources = engineSources
        }
    }

    fun setFontSize(size: Int) {
        // size is a delta added to the current fontSp and kept within 14..28. For example, 27 plus
        // 2 gives 28, and 28 plus 2 gives 28 again, which returns early without saving.
        val newSize = (state.value.fontSp + size).coerceIn(14, 28)
        if (newSize == state.value.fontSp) {
            return
        }
        state.update { it.copy(fontSp = newSize) }
        // The state changes at once, and the new size is saved in the background.
        viewModelScope.launch(Dispatchers.IO) {
            sourceManager.saveFontSize(newSize)
        }
    }

    /** Sets the reader's line spacing (one of ReaderSettingsStore.LINE_SPACING_OPTIONS) and saves it. */
    fun setLineSpacing(spacing: Float) {
        state.update { it.copy(lineSpacing = spacing) }
        viewModelScope.launch(Dispatchers.IO) {
            // ScaleClampCoroutine is passed as the DataStore edit transform through a cast the
            // compiler does not check.
            @Suppress("UNCHECKED_CAST")
            sourceManager.datastore1.edit(ScaleClampCoroutine(spacing, null) as suspend (MutablePreferences) -> Unit)
        }
    }

    /** Sets how the reader turns pages (taps on the edges, or scrolling only) and saves it (CoroutineBlock 12). */
    fun setTurnMode(mode: TurnMode) {
        state.update { it.copy(turnMode = mode) }
        viewModelScope.launch(Dispatchers.IO) { CoroutineBlock(12, this@NovelViewModel, mode).invoke(null) }
    }

    /** The hits of the open book's name in the other enabled sources: the change-source list. */
    suspend fun searchOtherSources(): List<SearchBook> {
        val book = state.value.book ?: return emptyList()
        // Leaves out the book's own source by comparing bookSourceUrl with the book's origin.
        val others = bookSources.filter { it.bookSourceUrl != book.origin }
        @Suppress("UNCHECKED_CAST")
        val hits = (withContext(Dispatchers.IO, NovelSearchCoroutine(others, this, book.name)) as List<SearchBook>).filter { it.name == book.name }
        state.update { it.copy(changeSourceHits = hits) }
        return hits
    }

    fun clearSelection() {
        // Resets only restoreScroll to 0; resetLayout clears the shelf selection.
        state.update { it.copy(restoreScroll = 0f) }
    }

    fun refreshContent() {
        // Does nothing once the guide is hidden, so the guide is marked shown only on its first
        // dismissal.
        if (!state.value.showReaderGuide) {
            return
        }
        initialized = true
        state.update { it.copy(showReaderGuide = false) }
        viewModelScope.launch(Dispatchers.IO) {
            sourceManager.markReaderGuideShown()
        }
    }

    fun resetLayout() {
        state.update { it.copy(shelfSelecting = false, selectedShelfKeys = emptySet()) }
    }

    fun loadChapter(index: Int) {
        // With no open book, or an index outside the chapter list, it returns without changing
        // anything.
        val book = state.value.book ?: return
        val chapters = state.value.chapters
        val chapter = chapters.getOrNull(index) ?: return
        // Captured before any state change: only entering the reader is logged as a read start.
        val openingReader = state.value.screen != NovelScreen.READER
        // Leaving a chapter in the reader saves its progress first, forced past the 0.02
        // threshold.
        if (state.value.screen == NovelScreen.READER) {
            notifyProgress(force = true)
        }
        // There are three paths. Local books run NovelChapterLoadLambda with first argument 1,
        // books whose origin matches no entry in bookSources run it with 0, and all others load
        // from their source.
        if (LocalBookStore.isLocal(book.origin)) {
            chapterJob?.cancel()
            chapterJob = viewModelScope.launch { NovelChapterLoadLambda(1, this@NovelViewModel, openingReader, index, book, chapter).run() }
            return
        }
        val source = findBookSource(book.origin)
        if (source == null) {
            chapterJob?.cancel()
            chapterJob = viewModelScope.launch { NovelChapterLoadLambda(0, this@NovelViewModel, openingReader, index, book, chapter).run() }
            return
        }
        // Every path cancels the previous chapter job before starting its own.
        chapterJob?.cancel()
        chapterJob =
            viewModelScope.launch {
                loadChapterContent(chapters, index, openingReader, source, book, chapter)
                // After the chapter loads, the next one is prefetched; fetchChapter returns at
                // once when index + 1 is past the end.
                fetchChapter(source, book, chapters, index + 1)
            }
    }

    fun nextChapter(fromProgressSlider: Boolean = false) {
        val current = state.value
        // Guard at the last index: with 10 chapters and chapterIndex 9, the check 9 < 9 fails and
        // a last-chapter message is shown instead.
        if (current.chapterIndex < current.chapters.size - 1) {
            notifyProgress(force = true)
            loadChapter(current.chapterIndex + 1)
            Analytics.logPageTurn(
                applicationContext,
                "next",
                if (fromProgressSlider) "chapter" else "button",
            )
        } else {
            state.update { it.copy(message = applicationContext.getString(R.string.novel_last_chapter)) }
        }
    }

    fun addToShelf(index: CachedBookIndex) {
        // A shelf entry built from the cached index starts at chapter 0 with no scroll, and a
        // blank originName falls back to the origin.
        val entity = NovelShelfEntity(
            bookUrl = index.bookUrl,
            origin = index.origin,
            originName = index.originName.ifBlank { index.origin },
            name = index.name,
            author = index.author,
            intro = index.intro,
            tocUrl = index.tocUrl,
            chapterIndex = 0,
            chapterTitle = "",
            scrollOffset = 0f,
            updatedAt = index.updatedAt,
        )
        saveBook(entity, isLocal = false)
    }

    fun saveBook(book: NovelShelfEntity, isLocal: Boolean) {
        // This Book is used only to fetch the chapter list from the source.
        val bookModel =
            Book(
                bookUrl = book.bookUrl,
                tocUrl = book.tocUrl,
                origin = book.origin,
                originName = book.originName,
                name = book.name,
                author = book.author,
                intro = book.intro,
            )
        // Local books are saved with an empty chapter list. Other books get their list from the
        // source, or an empty list when their origin matches no entry in bookSources.
        if (LocalBookStore.isLocal(book.origin)) {
            viewModelScope.launch {
                novelRepository.saveBook(book, emptyList(), isLocal)
            }
            return
        }
        val source = findBookSource(book.origin)
        viewModelScope.launch {
            val chapters =
                if (source != null) NovelSourcePreviewLoader.fetchChapterList(source, bookModel) else emptyList()
            novelRepository.saveBook(book, chapters, isLocal)
        }
    }

    fun updateChapterList() {
        val current = state.value
        val chapters = current.chapters
        val source = current.screen
        // With no chapters loaded, an error is shown and the table of contents does not open.
        if (chapters.isEmpty()) {
            state.update { it.copy(error = applicationContext.getString(R.string.novel_no_chapters)) }
            return
        }
        // tocFrom records where to return: the reader or detail screen it was opened from,
        // otherwise the detail screen.
        val returnScreen =
            when (source) {
                NovelScreen.READER, NovelScreen.DETAIL -> source
                else -> NovelScreen.DETAIL
            }
        state.update { it.copy(screen = NovelScreen.TOC, tocFrom = returnScreen) }
    }

    fun notifyProgress(force: Boolean) {
        // Skips the save unless forced or progress has moved at least 0.02 since the last save.
        // For example, with a last save at 0.40, a current 0.41 is skipped and 0.43 saves.
        if (!force && abs(currentProgress - lastProgress) < 0.02f) {
            return
        }
        viewModelScope.launch { saveReadProgress() }
    }

    suspend fun saveReadProgress() {
        val book = state.value.book ?: return
        // lastProgress is set before the write, so a write that fails still counts as saved for
        // the threshold.
        lastProgress = currentProgress
        val index = state.value.chapterIndex
        val title = state.value.chapters.getOrNull(index)?.title.orEmpty()
        val readingState = state.value.contentLoading
        val progress = currentProgress
        // The index, title and progress are captured before switching to IO.
        withContext(Dispatchers.IO) {
            novelRepository.updateReadProgress(book.bookUrl, book.origin, index, title, progress, readingState)
        }
    }

    fun fetchChapter(source: BookSource, book: Book, chapters: List<BookChapter>, index: Int) {
        val chapter = chapters.getOrNull(index) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // Failures are swallowed and the result is discarded.
            runCatching { ChapterContentLoader.fetch(source, book, chapter, chapters, index) }
        }
    }

    fun prevChapter(fromProgressSlider: Boolean = false) {
        val current = state.value
        // At chapterIndex 0 nothing loads and a first-chapter message is shown.
        if (current.chapterIndex > 0) {
            notifyProgress(force = true)
            loadChapter(current.chapterIndex - 1)
            Analytics.logPageTurn(
                applicationContext,
                "prev",
                if (fromProgressSlider) "chapter" else "button",
            )
        } else {
            state.update { it.copy(message = applicationContext.getString(R.string.novel_first_chapter)) }
        }
    }

    fun setBookAndChapters(book: Book, chapters: List<BookChapter>) {
        // Only non-local books with chapters get a BookCache, built on IO; local books and empty
        // lists get an empty BookCache right away.
        if (!LocalBookStore.isLocal(book.origin) && chapters.isNotEmpty()) {
            viewModelScope.launch {
                val cache = withContext(Dispatchers.IO) { BookCache.build(book, chapters) }
                state.update { it.copy(bookCache = cache) }
            }
            return
        }
        state.update { it.copy(bookCache = BookCache()) }
    }

    /**
     * Both overloads take a List, and their erased JVM signatures would clash, so this one gets a
     * different JVM name.
     */
    @JvmName("downloadChapterList")
    fun downloadChapters(chapters: List<BookChapter>) {
        if (chapters.isEmpty()) {
            return
        }
        val book = state.value.book
        viewModelScope.launch {
            // When no book is open, both the book and the source passed on are null.
            ChapterContentLoader.prefetch(book, chapters, book?.let { findBookSource(it.origin) })
        }
    }

    /** Downloads into the chapter cache every chapter of each book: its stored contents, else the contents from its source. */
    fun downloadChapters(books: List<NovelShelfEntity>) {
        viewModelScope.launch {
            for (entity in books) {
                val book = entity.toBook()
                // Books whose origin matches no entry in bookSources are skipped entirely.
                val source = findBookSource(book.origin) ?: continue
                val chapters =
                    withContext(Dispatchers.IO) {
                        // Stored chapters come first. Only when none are stored is the list
                        // fetched from the source, taken from the second element of the result,
                        // and a failure gives an empty list.
                        novelRepository.loadChapters(book).ifEmpty {
                            runCatching { novelRepository.fetchChapter(source, book, false, 0).second }.getOrDefault(emptyList())
                        }
                    }
                ChapterContentLoader.prefetch(book, chapters, source)
            }
        }
    }

    suspend fun getReadingProgress(book: Book, chapterIndex: Int): Float {
        val shelfBook = novelRepository.loadShelfEntity(book.bookUrl, book.origin) ?: return 0f
        // The saved offset counts only for the same chapter. For example, for a shelf entry at
        // chapter 4 with offset 0.6, asking for chapter 4 gives 0.6 and asking for chapter 5 gives
        // 0.
        return if (shelfBook.chapterIndex != chapterIndex) 0f else shelfBook.scrollOffset
    }

    /**
     * Takes the book off the shelf when it is there, else shelves it at the current chapter; gives
     * whether it is shelved now, the shelf, and the shelf's url/origin keys.
     */
    suspend fun toggleShelf(
        current: NovelUiState,
        book: Book,
        chapterTitle: String,
    ): Triple<Boolean, List<NovelShelfEntity>, Set<String>> {
        val wasOnShelf = novelRepository.loadShelfEntity(book.bookUrl, book.origin) != null
        if (wasOnShelf) {
            novelRepository.removeBook(book.bookUrl, book.origin)
        } else {
            novelRepository.saveShelf(book, current.chapterIndex, chapterTitle, currentProgress)
        }
        val shelf = novelRepository.loadShelf()
        // Each key joins bookUrl and origin with a NUL character, the same form
        // toggleShelfSelection uses for selectedShelfKeys.
        return Triple(!wasOnShelf, shelf, shelf.map { "${it.bookUrl}\u0000${it.origin}" }.toSet())
    }

    fun findBookSource(sourceUrl: String): BookSource? {
        // Returns the first entry with this url, or null when bookSources holds none.
        return bookSources.find { it.bookSourceUrl == sourceUrl }
    }

    fun toggleControls() {
        // Acts only in the reader. While the guide is showing, the call dismisses the guide
        // instead of toggling the chrome.
        if (state.value.screen != NovelScreen.READER) {
            return
        }
        if (state.value.showReaderGuide) {
            refreshContent()
            return
        }
        state.update { it.copy(readerChrome = !it.readerChrome) }
    }

    fun addBookmark(text: String) {
        val book = state.value.book ?: return
        // The chapter index is taken when the call is made, not when the coroutine runs.
        val current = state.value
        viewModelScope.launch {
            novelRepository.addBookmark(book.bookUrl, book.origin, current.chapterIndex, text)
        }
    }

    fun toggleShelfSelection(item: NovelShelfEntity) {
        val key = "${item.bookUrl}\u0000${item.origin}"
        state.update {
            // The check and the change both happen inside update, so the toggle applies to the
            // latest set.
            val isSelected = it.selectedShelfKeys.contains(key)
            it.copy(
                selectedShelfKeys =
                    if (isSelected) {
                        it.selectedShelfKeys - key
                    } else {
                        it.selectedShelfKeys + key
                    },
            )
        }
    }

    /**
     * Both properties return the same Application that BaseViewModel holds as app.
     */
    val context: android.content.Context
        get() = app

    val appContext: Application
        get() = app

    init {
        // The enabled stored sources are the ones searched and read from.
        viewModelScope.launch {
            novelRepository.observeSources().collect { rows ->
                val enabled = rows.filter { it.enabled }.mapNotNull { runCatching { it.toLegadoBookSource() }.getOrNull() }
                bookSources = enabled
                state.update { it.copy(sourceCount = enabled.size, managedSources = rows.map { row -> row.toSourceInfo() }) }
            }
        }
    }

    suspend fun isOnShelf(entity: NovelShelfEntity): Boolean =
        novelRepository.loadShelfEntity(entity.bookUrl, entity.origin) != null

    /** Searches the query in the enabled sources; the hits land in the state. */
    fun search(query: String) {
        // Blank queries are ignored. A new search cancels the previous load job, and the query
        // goes to history in a separate coroutine that is not cancelled with it.
        if (query.isBlank()) return
        loadJob?.cancel()
        loadJob = viewModelScope.launch { NovelSearchCoroutine(this@NovelViewModel, query).invoke(this) }
        viewModelScope.launch { updateHistoryAfterAdd(query) }
    }

    /** Opens a search hit: loads its details and table of contents and shows the detail screen. */
    fun openSearchBook(hit: SearchBook) {
        val book = hit.toBook()
        // Positional arguments: a hit opens at chapter 0 with an empty title and no scroll,
        // stamped with the current time.
        val entity = NovelShelfEntity(
            book.bookUrl, book.origin, book.originName, book.name, book.author, book.intro.orEmpty(),
            book.tocUrl, 0, "", 0f, System.currentTimeMillis(),
        )
        // Hits pass keepProgress as false, while shelf books pass true.
        openBook(findBookSource(hit.origin), entity, false, book)
    }

    /** Opens a shelf book where it was left; a local book's chapters come from its local store. */
    fun openShelfBook(entity: NovelShelfEntity) {
        if (LocalBookStore.isLocal(entity.origin)) {
            loadJob?.cancel()
            // Local books skip the source lookup and go straight to refreshDetail.
            loadJob = viewModelScope.launch { refreshDetail(entity.toBook(), true, entity) }
            return
        }
        openBook(findBookSource(entity.origin), entity, true, entity.toBook())
    }

    private fun openBook(source: BookSource?, entity: NovelShelfEntity, keepProgress: Boolean, book: Book) {
        // loadJob is shared with search and with local shelf opens, so opening a book cancels a
        // running search and the other way round.
        loadJob?.cancel()
        loadJob = viewModelScope.launch { NovelChapterCoroutine(this@NovelViewModel).loadChapters(source, entity, keepProgress, book) }
    }

    /** Adds the open book to the shelf, or takes it off. */
    fun toggleCurrentShelf() {
        val current = state.value
        val book = current.book ?: return
        val title = current.chapters.getOrNull(current.chapterIndex)?.title.orEmpty()
        viewModelScope.launch {
            // The toggle runs on IO, and the returned keys are ignored here.
            val (onShelf, shelf, _) = withContext(Dispatchers.IO) { toggleShelf(current, book, title) }
            val message = applicationContext.getString(if (onShelf) R.string.novel_shelf_added else R.string.novel_shelf_removed)
            state.update { it.copy(onShelf = onShelf, shelf = shelf, message = message) }
        }
    }

    /** The chapter's paragraphs from its source (the reading is recorded in history), with the saved reading position. */
    suspend fun loadChapterLines(source: BookSource, book: Book, chapter: BookChapter, nextUrl: String?, index: Int): Pair<List<String>, Float> {
        val loaded = ChapterContentLoader(source, book, chapter, nextUrl, this, index).load()
        @Suppress("UNCHECKED_CAST")
        return Pair(loaded.first as List<String>, loaded.second as Float)
    }

    /** The cached content of the chapter as paragraphs with the saved reading position; fails when the chapter is not cached. */
    suspend fun loadNetworkChapter(book: Book, chapter: BookChapter, index: Int): Pair<List<String>, Float> {
        // A null from the cache step becomes an IllegalStateException with a localized message.
        val loaded = ChapterCacheCoroutine(this, book, chapter, index).cacheChapter()
            ?: throw IllegalStateException(context.getString(R.string.novel_cache_chapter_missing))
        @Suppress("UNCHECKED_CAST")
        return Pair(loaded.first as List<String>, loaded.second as Float)
    }

    /** The content of a local book's chapter as paragraphs with the saved reading position. */
    suspend fun loadLocalChapterBlocking(book: Book, chapter: BookChapter, index: Int): Pair<List<String>, Float> {
        val loaded = ChapterCacheCoroutine(this, book, chapter, index).readCachedChapter()
        @Suppress("UNCHECKED_CAST")
        return Pair(loaded.first as List<String>, loaded.second as Float)
    }

    fun showScreen(screen: NovelScreen) {
        // Switching screens also clears any pending message and error.
        state.update { it.copy(screen = screen, message = null, error = null) }
    }

    fun setSourceEnabled(source: NovelSourceInfo, enabled: Boolean) {
        // The id is the source's sourceUrl, as set by toSourceInfo.
        viewModelScope.launch(Dispatchers.IO) { novelRepository.setSourceEnabled(source.id, enabled) }
    }

    fun messageShown() {
        state.update { it.copy(message = null, error = null) }
    }

    companion object {
        /**
         * Maps a stored row to the UI model, using its sourceUrl as the id that setSourceEnabled
         * later passes back to the repository.
         */
        fun NovelSourceEntity.toSourceInfo() =
            NovelSourceInfo(
                id = sourceUrl,
                name = name,
                enabled = enabled,
                builtin = builtin,
            )
    }
}
