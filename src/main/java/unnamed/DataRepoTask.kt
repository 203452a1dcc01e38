package unnamed

import kotlin.coroutines.Continuation

/** Repository job run under the disk check: removes every bookmark. */
class DataRepoTask(private val repo: DataRepository, completion: Continuation<*>?, private val kind: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repo.bookmarkDao.deleteAll()
}
