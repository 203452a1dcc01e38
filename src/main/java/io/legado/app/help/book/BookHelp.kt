/*
 * Stores downloaded chapter text, book metadata and the table of contents as files in app-private
 * storage, with one directory per book named by the md5Encode16 key of its url and one text file
 * per chapter named by the key of the chapter url. Every path comes from bookCacheDir, so when the
 * engine host is not installed or a key is blank, the public methods do nothing or return null,
 * false or empty. saveBookMeta and saveToc write book.json and toc.json, and listCachedBooks
 * rebuilds an index from those files and the chapter files on disk. I/O and JSON failures are
 * caught by runCatching and never thrown to callers.
 */
package io.legado.app.help.book

import dev.qki.browser.novel.EngineHost

import io.legado.app.constant.AppPattern
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.BookSource
import io.legado.app.utils.MD5Utils

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

/**
 * 本地版书籍缓存：把下载到手机里的章节持久化到
 * `<filesDir>/novel/chapter_cache/<bookKey>/`（书籍按 url MD5 分目录、正文按章节 url MD5 命名）。
 */
object BookHelp {

    private fun bookCacheDir(bookUrl: String): File? {
        if (!EngineHost.isInstalled) return null
        val key = MD5Utils.md5Encode16(bookUrl)
        // A blank key would point every book at the shared cache root, so it is treated as no
        // cache.
        if (key.isBlank()) return null
        return File(EngineHost.appContext.filesDir, "novel/chapter_cache/$key")
    }

    private fun chapterFile(book: Book, chapter: BookChapter): File? {
        val dir = bookCacheDir(book.bookUrl) ?: return null
        val key = MD5Utils.md5Encode16(chapter.url)
        if (key.isBlank()) return null
        return File(dir, "$key.txt")
    }

    fun hasContent(book: Book, chapter: BookChapter): Boolean {
        val file = chapterFile(book, chapter) ?: return false
        // Zero-length files count as missing, which matches what getContent returns null for.
        return file.isFile && file.length() > 0
    }

    fun saveContent(
        bookSource: BookSource,
        book: Book,
        bookChapter: BookChapter,
        content: String
    ) {
        val file = chapterFile(book, bookChapter) ?: return
        // Blank content is never written, so a whitespace-only chapter cannot make hasContent
        // report it as cached.
        if (content.isBlank()) return
        runCatching {
            // The book directory may not exist yet; if creating it or writing fails, the chapter
            // is silently left uncached.
            file.parentFile?.mkdirs()
            file.writeText(content, Charsets.UTF_8)
        }
    }

    fun getContent(book: Book, chapter: BookChapter): String? {
        val file = chapterFile(book, chapter) ?: return null
        if (!file.isFile || file.length() == 0L) return null
        // A file that holds only whitespace also yields null, so callers see it the same as a
        // missing chapter.
        return runCatching { file.readText(Charsets.UTF_8) }.getOrNull()?.takeIf { it.isNotBlank() }
    }

    fun saveBookMeta(book: Book) {
        val dir = bookCacheDir(book.bookUrl) ?: return
        runCatching {
            dir.mkdirs()
            val json = JSONObject().apply {
                put("bookUrl", book.bookUrl)
                put("tocUrl", book.tocUrl)
                put("origin", book.origin)
                put("originName", book.originName)
                put("name", book.name)
                put("author", book.author)
                put("intro", book.intro ?: "")
                // listCachedBooks sorts on this timestamp, so saving metadata again moves the book
                // to the top.
                put("updatedAt", System.currentTimeMillis())
            }
            File(dir, "book.json").writeText(json.toString(), Charsets.UTF_8)
        }
    }

    fun saveToc(book: Book, chapters: List<BookChapter>) {
        val dir = bookCacheDir(book.bookUrl) ?: return
        runCatching {
            dir.mkdirs()
            val array = JSONArray()
            chapters.forEach { chapter ->
                array.put(
                        JSONObject().apply {
                            put("url", chapter.url)
                            put("title", chapter.title)
                            put("index", chapter.index)
                            put("isVolume", chapter.isVolume)
                            // Each entry repeats the book url, so indexCachedDir can recover it
                            // from toc.json when book.json is missing or has no url.
                            put("bookUrl", book.bookUrl)
                        }
                )
            }
            File(dir, "toc.json").writeText(array.toString(), Charsets.UTF_8)
        }
    }

    fun loadToc(book: Book): List<BookChapter>? {
        val dir = bookCacheDir(book.bookUrl) ?: return null
        val file = File(dir, "toc.json")
        return loadTocFromFile(file, book.bookUrl)
    }

    /**
     * Fields that are missing fall back: index to the entry's position, bookUrl to the caller's
     * url. Unreadable JSON or an empty array gives null rather than an empty list.
     */
    private fun loadTocFromFile(file: File, fallbackBookUrl: String): List<BookChapter>? {
        if (!file.isFile || file.length() == 0L) return null
        return runCatching {
            val array = JSONArray(file.readText(Charsets.UTF_8))
            buildList {
                repeat(array.length()) { i ->
                    val item = array.getJSONObject(i)
                    add(
                            BookChapter(
                                    url = item.optString("url"),
                                    title = item.optString("title"),
                                    index = item.optInt("index", i),
                                    isVolume = item.optBoolean("isVolume", false),
                                    bookUrl = item.optString("bookUrl", fallbackBookUrl)
                            )
                    )
                }
            }
        }.getOrNull()?.takeIf { it.isNotEmpty() }
    }

    fun cachedChapterCount(book: Book, chapters: List<BookChapter>): Int {
        // Checks the disk once per chapter, so the cost grows with the length of the table of
        // contents.
        return chapters.count { hasContent(book, it) }
    }

    /**
     * 列出本地内置引擎已缓存（书籍目录里有任意章节文本）的书。
     */
    fun listCachedBooks(): List<CachedBookIndex> {
        if (!EngineHost.isInstalled) return emptyList()
        val root = File(EngineHost.appContext.filesDir, "novel/chapter_cache")
        if (!root.isDirectory) return emptyList()
        // Directories whose index comes back null or with no cached chapters are dropped, and the
        // rest are ordered newest updatedAt first.
        return root.listFiles()?.filter { it.isDirectory }
                ?.mapNotNull { dir -> indexCachedDir(dir) }
                ?.filter { it.chapterCached > 0 }
                ?.sortedByDescending { it.updatedAt }
                .orEmpty()
    }

    private fun indexCachedDir(dir: File): CachedBookIndex? {
        val bookMetaFile = File(dir, "book.json")
        val tocFile = File(dir, "toc.json")
        // A directory with neither JSON file is skipped, even when it holds chapter text.
        if (!bookMetaFile.isFile && !tocFile.isFile) return null

        var bookJson = runCatching {
            if (bookMetaFile.isFile) {
                JSONObject(bookMetaFile.readText(Charsets.UTF_8))
            } else {
                null
            }
        }.getOrNull()

        // The book url comes from book.json first, then from the first toc entry; a missing or
        // empty toc gives "", which skips the directory.
        val bookUrl = bookJson?.optString("bookUrl").takeIf { !it.isNullOrBlank() } ?: run {
            runCatching {
                val tocArray = JSONArray(tocFile.readText(Charsets.UTF_8))
                if (tocArray.length() == 0) {
                    ""
                } else {
                    tocArray.getJSONObject(0).optString("bookUrl")
                }
            }.getOrDefault("")
        }
        if (bookUrl.isBlank()) return null

        val chapters = loadTocFromFile(tocFile, bookUrl).orEmpty()
        // chapterFile reads only bookUrl from the book, so a Book carrying just the url is enough
        // to find the chapter files.
        val probeBook = Book(bookUrl = bookUrl)
        val cached = if (chapters.isNotEmpty()) {
            cachedChapterCount(probeBook, chapters)
        } else {
            // Without a usable toc, every .txt file in the directory counts as a cached chapter.
            dir.listFiles()?.count {
                it.isFile && it.extension == "txt"
            } ?: 0
        }
        if (cached <= 0) return null

        // Only directories with readable book.json are listed, because the name, source and other
        // fields come from it.
        val meta = bookJson ?: return null
        return CachedBookIndex(
                bookUrl = bookUrl,
                tocUrl = meta.optString("tocUrl"),
                origin = meta.optString("origin"),
                originName = meta.optString("originName"),
                name = meta.optString("name").ifBlank { bookUrl },
                author = meta.optString("author"),
                intro = meta.optString("intro"),
                totalChapter = chapters.size.coerceAtLeast(cached),
                chapterCached = cached,
                updatedAt = meta.optLong("updatedAt", dir.lastModified())
        )
    }

    fun clearBook(book: Book) {
        clearBookByUrl(book.bookUrl)
    }

    fun clearBookByUrl(bookUrl: String) {
        // Removes the whole book directory, including book.json and toc.json, not just the chapter
        // text.
        bookCacheDir(bookUrl)?.let { it.deleteRecursively() }
    }

    fun formatBookName(name: String): String =
        AppPattern.nameRegex.replace(name, "").trim()

    fun formatBookAuthor(author: String): String =
        AppPattern.authorRegex.replace(author, "").trim()

    fun formatAuthor(author: String): String = formatBookAuthor(author)

    fun getDurChapter(
        oldDurChapterIndex: Int,
        oldDurChapterName: String,
        newChapterList: List<BookChapter>,
        oldChapterListSize: Int = 0
    ): Int {
        // Only the index is used: zero or below gives 0, and an index past the new list's end is
        // clamped, so 120 with a 100-chapter list gives 99; otherwise the old index is kept.
        if (oldDurChapterIndex <= 0) return 0
        return if (newChapterList.isNotEmpty() && oldDurChapterIndex > newChapterList.lastIndex) {
            newChapterList.lastIndex
        } else {
            oldDurChapterIndex
        }
    }

}
