/*
 * Awaits a collection of deferreds, returning an empty list directly when empty, and joins jobs
 * sequentially.
 */
package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

suspend fun <T> Collection<Deferred<T>>.awaitAll(): List<T> =
    if (isEmpty()) emptyList() else AwaitAll(toTypedArray()).await()

suspend fun Collection<Job>.joinAll() {
    for (job in this) job.join()
}
