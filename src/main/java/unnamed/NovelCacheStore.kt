package unnamed

import android.app.Application
import io.legado.app.help.book.BookHelp
import io.legado.app.help.book.CachedBookIndex
import java.io.File

/** The offline chapter cache (files/novel/chapter_cache) as a whole. */
object NovelCacheStore {
    /** Deletes every cached book with its chapters. */
    fun clearAll(app: Application) {
        File(app.filesDir, "novel/chapter_cache").deleteRecursively()
    }

    /** The books with cached chapters, newest first. */
    fun cachedBooks(): List<CachedBookIndex> = BookHelp.listCachedBooks()
}
