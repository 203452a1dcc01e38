/*
 * Saves a page by entity: 0 inserts a bookmark stamped with the current time and returns Unit,
 * while any other value inserts a history entry with the current time and returns the insert
 * call's result.
 */
package unnamed

import dev.qki.browser.data.BookmarkEntity
import dev.qki.browser.data.HistoryEntity

internal class SaveVisitSuspendLambda(
    private val entity: Int,
    private val dataRepository: DataRepository,
    private val title: String,
    private val url: String
) {
    suspend operator fun invoke(): Any? {
        if (entity == 0) {
            val deferred = BookmarkEntity(url, title, System.currentTimeMillis())
            dataRepository.bookmarkDao.insert(deferred)
            return Unit
        } else {
            val entityValue = HistoryEntity(0L, System.currentTimeMillis(), url, title)
            return dataRepository.historyDao.insert(entityValue)
        }
    }
}
