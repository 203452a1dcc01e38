package unnamed

import dev.qki.browser.data.novel.NovelShelfEntity
import io.legado.app.data.entities.Book

/** An imported local book, its chapter count, the shelf after the import and the file kind ("epub" or "txt"). */
data class NovelImportResult(
    val report: Book,
    val importedChapters: Int,
    val bookshelf: List<NovelShelfEntity>,
    val format: String,
)
