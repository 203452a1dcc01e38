package unnamed

import dev.qki.browser.data.novel.NovelHistoryEntity
import dev.qki.browser.data.novel.NovelShelfEntity
import dev.qki.browser.data.novel.NovelSourceEntity

/** What the novel home shows at once: whether the book is shelved, the shelf, the sources, the shelf's groups and the history. */
data class NovelOverview(
    val containsBook: Boolean,
    val shelfBooks: List<NovelShelfEntity>,
    val sources: List<NovelSourceEntity>,
    val groups: List<String>,
    val history: List<NovelHistoryEntity>,
)
