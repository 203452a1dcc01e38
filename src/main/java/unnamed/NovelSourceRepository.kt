package unnamed

import android.content.Context
import dev.qki.browser.data.novel.NovelDatabase
import dev.qki.browser.data.novel.NovelHistoryEntity
import dev.qki.browser.data.novel.NovelShelfEntity
import dev.qki.browser.data.novel.NovelSourceEntity
import dev.qki.browser.novel.NovelEngine
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.BookSource
import io.legado.app.help.book.BookHelp
import io.legado.app.utils.GSON
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The novel reader's book sources, shelf and reading history, kept in [NovelDatabase]. */
class NovelSourceRepository(
    @JvmField val context: Context,
    @JvmField val database: NovelDatabase,
) {
    /** Stores each built-in source that the sources table does not hold yet, as enabled. */
    suspend fun seedBuiltInSources() {
        val stored = database.sourceDao().getAll().map { it.sourceUrl }.toSet()
        val now = System.currentTimeMillis()
        for (source in BuiltinSources.load(context)) {
            if (source.bookSourceUrl in stored) continue
            database.sourceDao().insert(source.toEntity(builtin = true, enabled = true, updatedAt = now))
        }
    }

    fun observeSources(): Flow<List<NovelSourceEntity>> =
        database.invalidationTracker.createFlow("sources").map { database.sourceDao().getAll() }

    fun observeShelf(): Flow<List<NovelShelfEntity>> =
        database.invalidationTracker.createFlow("shelf").map { database.shelfDao().getAll() }

    fun observeHistory(): Flow<List<NovelHistoryEntity>> =
        database.invalidationTracker.createFlow("history").map { database.historyDao().getRecent() }

    suspend fun loadShelfEntity(bookUrl: String, origin: String): NovelShelfEntity? =
        database.shelfDao().get(bookUrl, origin)

    suspend fun loadShelf(): List<NovelShelfEntity> = database.shelfDao().getAll()

    suspend fun removeBook(bookUrl: String, origin: String) {
        database.shelfDao().delete(bookUrl, origin)
    }

    /** Puts the book on the shelf; a remote book's chapter list is kept with it in the chapter cache. */
    suspend fun saveBook(entity: NovelShelfEntity, chapters: List<BookChapter>, isLocal: Boolean) {
        database.shelfDao().insert(entity.copy(updatedAt = System.currentTimeMillis()))
        if (!isLocal && chapters.isNotEmpty()) {
            val book = entity.toBook()
            BookHelp.saveBookMeta(book)
            BookHelp.saveToc(book, chapters)
        }
    }

    suspend fun saveShelf(book: Book, chapterIndex: Int, chapterTitle: String, scrollOffset: Float) {
        database.shelfDao().insert(
            NovelShelfEntity(
                book.bookUrl, book.origin, book.originName, book.name, book.author, book.intro.orEmpty(),
                book.tocUrl, chapterIndex, chapterTitle, scrollOffset, System.currentTimeMillis(),
            ),
        )
    }

    suspend fun saveHistory(book: Book, chapterIndex: Int, chapterTitle: String, progress: Float) {
        database.historyDao().insert(
            NovelHistoryEntity(
                book.bookUrl, book.origin, book.originName, book.name, book.author, book.intro.orEmpty(),
                book.tocUrl, chapterIndex, chapterTitle, progress, System.currentTimeMillis(),
            ),
        )
    }

    /**
     * Moves the stored reading position of the book, in the history and (when shelved) on the
     * shelf. While the chapter's content is still loading the stored scroll offset is kept.
     */
    suspend fun updateReadProgress(
        bookUrl: String,
        origin: String,
        chapterIndex: Int,
        chapterTitle: String,
        progress: Float,
        loading: Boolean,
    ) {
        val now = System.currentTimeMillis()
        database.historyDao().get(bookUrl, origin)?.let {
            val offset = if (loading) it.scrollOffset else progress
            database.historyDao().insert(
                it.copy(chapterIndex = chapterIndex, chapterTitle = chapterTitle, scrollOffset = offset, updatedAt = now),
            )
        }
        database.shelfDao().get(bookUrl, origin)?.let {
            val offset = if (loading) it.scrollOffset else progress
            database.shelfDao().insert(
                it.copy(chapterIndex = chapterIndex, chapterTitle = chapterTitle, scrollOffset = offset, updatedAt = now),
            )
        }
    }

    /** Stores the reading progress on the book's shelf entry; unshelved books keep none. */
    suspend fun updateProgress(bookUrl: String, origin: String, progress: Float) {
        val entity = database.shelfDao().get(bookUrl, origin) ?: return
        database.shelfDao().insert(entity.copy(scrollOffset = progress, updatedAt = System.currentTimeMillis()))
    }

    /** Marks the chapter on the book's shelf entry, with the text as its title; unshelved books keep no mark. */
    suspend fun addBookmark(bookUrl: String, origin: String, chapterIndex: Int, text: String) {
        val entity = database.shelfDao().get(bookUrl, origin) ?: return
        database.shelfDao().insert(
            entity.copy(chapterIndex = chapterIndex, chapterTitle = text, updatedAt = System.currentTimeMillis()),
        )
    }

    /** Records the reading of the book under the given key (the key of the book it was opened as). */
    suspend fun saveHistory(
        bookUrl: String,
        origin: String,
        book: Book,
        chapterIndex: Int,
        chapterTitle: String,
        scrollOffset: Float,
    ) {
        database.historyDao().insert(
            NovelHistoryEntity(
                bookUrl, origin, book.originName, book.name, book.author, book.intro.orEmpty(),
                book.tocUrl, chapterIndex, chapterTitle, scrollOffset, System.currentTimeMillis(),
            ),
        )
    }

    /** Moves the shelf entry to the given book (e.g. from another source) at the given position. */
    suspend fun updateShelf(entity: NovelShelfEntity, book: Book, chapterIndex: Int, chapterTitle: String, scrollOffset: Float) {
        database.shelfDao().delete(entity.bookUrl, entity.origin)
        saveShelf(book, chapterIndex, chapterTitle, scrollOffset)
    }

    suspend fun loadHistory(): List<NovelHistoryEntity> = database.historyDao().getRecent()

    /** Stores each source of the text (one source object or an array of them), enabled; gives how many were read. */
    suspend fun importSources(text: String): Int {
        val sources = NovelEngine.parseBookSources(text)
        val now = System.currentTimeMillis()
        for (source in sources) {
            database.sourceDao().insert(source.toEntity(builtin = false, enabled = true, updatedAt = now))
        }
        return sources.size
    }

    /** Imports an epub file as a local book and shelves it. */
    suspend fun importEpub(fileName: String, bytes: ByteArray): Book {
        val epub = EpubParser.parseEpub(fileName.substringBeforeLast('.'), bytes)
        return importLocal(epub.title, epub.author, epub.chapters, "UTF-8")
    }

    /** Imports a plain-text file as a local book and shelves it: UTF-8 when the bytes are valid UTF-8, else GBK; split at chapter headings. */
    suspend fun importTxt(fileName: String, bytes: ByteArray): Book {
        val charset = if (isUtf8(bytes)) Charsets.UTF_8 else charset("GBK")
        val text = String(bytes, charset).removePrefix("\uFEFF")
        val title = fileName.substringBeforeLast('.')
        return importLocal(title, "", splitTxt(title, text), charset.name())
    }

    private suspend fun importLocal(name: String, author: String, chapters: List<EpubChapter>, charset: String): Book {
        val entry = LocalBookStore(context).importBook(name, "本地", chapters, author, charset)
        val book = entry.book
        saveShelf(book, 0, entry.chapters.firstOrNull()?.title.orEmpty(), 0f)
        return book
    }

    private fun isUtf8(bytes: ByteArray): Boolean =
        runCatching {
            Charsets.UTF_8.newDecoder()
                .onMalformedInput(java.nio.charset.CodingErrorAction.REPORT)
                .onUnmappableCharacter(java.nio.charset.CodingErrorAction.REPORT)
                .decode(java.nio.ByteBuffer.wrap(bytes))
        }.isSuccess

    /** Chapters start at heading lines such as "第12章 …", "序章" or "番外 …" ([HeadingPatterns]); text before the first heading, or a text without headings, is one chapter named after the book. */
    private fun splitTxt(title: String, text: String): List<EpubChapter> {
        val heading = HeadingPatterns.HEADING_PATTERN
        val chapters = mutableListOf<EpubChapter>()
        var currentTitle = title
        val body = StringBuilder()
        fun flush() {
            if (body.isNotBlank() || currentTitle != title) chapters.add(EpubChapter(currentTitle, body.toString().trim()))
            body.setLength(0)
        }
        for (line in text.lineSequence()) {
            if (line.length <= 60 && heading.matches(line)) {
                flush()
                currentTitle = line.trim()
            } else {
                body.append(line).append('\n')
            }
        }
        flush()
        return chapters.ifEmpty { listOf(EpubChapter(title, "")) }
    }

    /** The enabled sources as search sites: id, name and search url. */
    suspend fun getWebOrigins(): List<WebOrigin> =
        database.sourceDao().getEnabled().mapNotNull { row ->
            runCatching { row.toLegadoBookSource() }.getOrNull()?.let { WebOrigin(row.sourceUrl, row.name, it.searchUrl.orEmpty()) }
        }

    /** True when a shelf book has this url. */
    suspend fun containsBook(bookUrl: String): Boolean = database.shelfDao().getAll().any { it.bookUrl == bookUrl }

    suspend fun loadSources(): List<NovelSourceEntity> = database.sourceDao().getAll()

    /** The enabled sources' rules; a source whose rules cannot be read is left out. */
    suspend fun loadBookSources(): List<BookSource> =
        database.sourceDao().getEnabled().mapNotNull { runCatching { it.toLegadoBookSource() }.getOrNull() }

    /** The shelf's groups: the names of the sources its books come from, each once. */
    suspend fun loadGroups(): List<String> = database.shelfDao().getAll().map { it.originName }.distinct()

    /** The chapter list stored with the book in the chapter cache; empty when none is stored. */
    suspend fun loadChapters(book: Book): List<BookChapter> = BookHelp.loadToc(book).orEmpty()

    /**
     * Fetches the book's details and its chapter list from the source and stores both in the chapter
     * cache; gives the updated book and its chapters.
     */
    suspend fun fetchChapter(source: BookSource, book: Book, refresh: Boolean, requestedIndex: Int): Pair<Book, List<BookChapter>> {
        val loaded = if (refresh || book.tocUrl.isBlank()) NovelEngine.getBookInfo(source, book) else book
        val chapters = NovelEngine.getChapterList(source, loaded)
        BookHelp.saveBookMeta(loaded)
        BookHelp.saveToc(loaded, chapters)
        return loaded to chapters
    }

    /** Deletes the source together with the shelf and history rows of the books read from it (same statements as BackgroundWorkContinuation.runUrlStatements). */
    suspend fun deleteSource(sourceUrl: String) {
        database.sourceDao().delete(sourceUrl)
        DbUtil.performSuspending(DaoOperation(sourceUrl, 8), database, false, true)
        DbUtil.performSuspending(DaoOperation(sourceUrl, 7), database, false, true)
    }

    /** Turns the stored source on or off for searching. */
    suspend fun setSourceEnabled(sourceUrl: String, enabled: Boolean) {
        val entity = database.sourceDao().getAll().firstOrNull { it.sourceUrl == sourceUrl } ?: return
        database.sourceDao().insert(entity.copy(enabled = enabled, updatedAt = System.currentTimeMillis()))
    }

    /** The stored sources whose name or url contains the query (all or only enabled ones), with their parsed rules. */
    suspend fun querySources(query: String, enabledOnly: Boolean): Pair<List<NovelSourceEntity>, List<BookSource>> {
        val rows = if (enabledOnly) database.sourceDao().getEnabled() else database.sourceDao().getAll()
        val matched = rows.filter { query.isBlank() || it.name.contains(query, true) || it.sourceUrl.contains(query, true) }
        return matched to matched.mapNotNull { runCatching { it.toLegadoBookSource() }.getOrNull() }
    }
}

fun NovelSourceEntity.toLegadoBookSource(): BookSource = NovelEngine.parseBookSource(jsonText)

fun BookSource.toEntity(builtin: Boolean, enabled: Boolean, updatedAt: Long): NovelSourceEntity =
    NovelSourceEntity(bookSourceUrl, bookSourceName, GSON.toJson(this), builtin, enabled, updatedAt)

fun NovelShelfEntity.toBook(): Book =
    Book(bookUrl = bookUrl, tocUrl = tocUrl, origin = origin, originName = originName, name = name, author = author, intro = intro)
