package unnamed

import kotlin.coroutines.Continuation

/** Repository job run under the disk check: removes the bookmark with [url]. */
class RepositoryTask(private val repo: DataRepository, private val url: String, completion: Continuation<*>?, private val kind: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repo.bookmarkDao.delete(url)
}
