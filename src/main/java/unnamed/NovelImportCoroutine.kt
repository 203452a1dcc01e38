/*
 * Suspending helpers for a book view model: importing a book file or a source list from a content
 * Uri, fetching chapter content, downloading chapters, and saving selected keys. importUri works
 * out a file name, enforces a 20 MiB limit, and reads the file whole. It then picks EPUB or TXT
 * and imports through the view model's novel repository. It returns the book, its chapter count
 * and the refreshed shelf.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import dev.qki.browser.R
import dev.qki.browser.data.novel.NovelSourceEntity
import dev.qki.browser.novel.NovelEngine
import dev.qki.browser.ui.SettingsActivity
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.BookSource
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.withLock

object NovelImportCoroutine {

    suspend fun importUri(application: Application, uri: Uri, viewModel: BookViewModel): NovelImportResult {
        val novelRepository = viewModel.novelRepository
        var displayName: String? = null
        viewModel.appContext.contentResolver.query(
            uri,
            arrayOf(OpenableColumns.DISPLAY_NAME),
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                displayName = cursor.getString(0)
            }
        }
        // A blank or missing name falls back to the Uri's last path segment or an empty string, so
        // the !! below cannot fail.
        displayName = displayName.takeUnless { it.isNullOrBlank() } ?: uri.lastPathSegment.orEmpty()

        // 20971520 is 20 × 1024 × 1024 bytes; with no descriptor, or an unknown length of -1, the
        // size check does not throw.
        application.contentResolver.openAssetFileDescriptor(uri, "r")?.use { afd ->
            // 20 MB 上限
            if (afd.length > 20971520L) {
                throw IllegalArgumentException(
                    application.getString(R.string.novel_import_too_large)
                )
            }
        }

        val bytes = application.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw IllegalStateException(application.getString(R.string.novel_import_failed))

        val fileName = displayName!!
        // A file is treated as EPUB by its extension or by its content: the content must start
        // with "PK" and include a META-INF/container.xml entry, compared case-insensitively. A
        // renamed EPUB is therefore still detected. The unzip runs only after the two-byte check
        // passes.
        val isEpub = fileName.endsWith(".epub", ignoreCase = true) || run {
            val looksZip = bytes.size >= 4 &&
                bytes[0] == 'P'.code.toByte() &&
                bytes[1] == 'K'.code.toByte() &&
                EpubParser.unzipToMap(bytes).keys.any { it.equals("META-INF/container.xml", ignoreCase = true) }
            looksZip
        }

        val kind: String
        val book = if (isEpub) {
            kind = "epub"
            novelRepository.importEpub(fileName, bytes)
        } else {
            kind = "txt"
            novelRepository.importTxt(fileName, bytes)
        }
        val bookUrl = book.bookUrl
        // Stays 1 when the stored book cannot be loaded.
        var chapterCount = 1
        val loaded = LocalBookStore(novelRepository.context as Context).loadBook(bookUrl)
        if (loaded != null) {
            chapterCount = loaded.chapters.size
        }
        val books = novelRepository.loadShelf()
        return NovelImportResult(book, chapterCount, books, kind)
    }

    suspend fun importText(application: Application, uri: Uri, viewModel: BookViewModel): Triple<Int, List<NovelSourceEntity>, List<BookSource>> {
        val novelRepository = viewModel.novelRepository
        val stream = application.contentResolver.openInputStream(uri)
            ?: throw IllegalStateException(application.getString(R.string.novel_import_failed))
        // Reads the whole stream as UTF-8, and closing the reader closes the stream.
        val text = BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).use { reader ->
            reader.readText()
        }
        val count = novelRepository.importSources(text)
        val sources = novelRepository.loadSources()
        val summary = novelRepository.loadBookSources()
        return Triple(count, sources, summary)
    }

    suspend fun loadChapterContent(
        source: BookSource,
        book: Book,
        chapter: BookChapter,
        chapters: List<BookChapter>,
        index: Int,
    ) {
        // At the last index getOrNull yields null, so nextUrl is null.
        val nextChapter = chapters.getOrNull(index + 1)
        val nextUrl = nextChapter?.url
        try {
            // The content is discarded, and any error is swallowed, including a cast failure on a
            // non-String result.
            NovelEngine.getContent(source, book, chapter, nextUrl) as String
        } catch (e: Throwable) {
            // 加载失败时忽略
        }
    }

    suspend fun downloadChapters(chapters: List<BookChapter>, book: Book, viewModel: BookViewModel, source: BookSource, stage: Int, counter: AtomicInteger) {
        // Two permits; coroutineScope returns only after the block and every coroutine it launches
        // have finished.
        val semaphore = kotlinx.coroutines.sync.Semaphore(2)
        val download = MusicDownloadCoroutine(chapters, book, semaphore, counter, viewModel, source, stage, null)
        kotlinx.coroutines.coroutineScope(download)
    }

    suspend fun saveSelectedKeys(activity: SettingsActivity, keys: Set<String>) {
        // Holding the activity's settingsMutex serialises this save with any other code that locks
        // the same mutex.
        activity.settingsMutex.withLock {
            val repository = activity.settingsRepo
            repository.saveSelectedKeys(keys)
        }
    }
}
