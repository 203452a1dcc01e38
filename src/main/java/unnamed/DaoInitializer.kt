package unnamed

import dev.qki.browser.data.novel.NovelDatabase_Impl

/** Builds NovelDatabase's DAO number [index]: 0 shelf, 1 sources, 2 history. */
class DaoInitializer(private val database: NovelDatabase_Impl, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> NovelShelfDao_Impl(database)
        1 -> SourceDao_Impl(database)
        else -> NovelHistoryDao_Impl(database)
    }
}
