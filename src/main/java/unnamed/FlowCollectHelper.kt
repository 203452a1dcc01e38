/*
 * Collects the flow through a DistinctCollector that shares originalException, then sorts out any
 * failure. Normal completion returns null, an exception with nothing recorded in the Ref is
 * returned, and the others are rethrown.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(InternalCoroutinesApi::class)
@PublishedApi
internal suspend fun Flow<*>.collectSafely(collector: FlowCollector<*>): Throwable? {
    val originalException = Ref<Throwable>()
    try {
        collect(
            DistinctCollector(
                collector as FlowCollector<Any?>,
                originalException as Ref<Any?>
            )
        )
    } catch (e: Throwable) {
        val firstFailure = originalException.value
        val cancellationFailure = coroutineContext[Job]
            ?.takeIf(Job::isCancelled)
            ?.getCancellationException()

        // Failures raised downstream or by cancellation are passed on unchanged.
        if (firstFailure == e || cancellationFailure == e) {
            throw e
        }

        if (firstFailure == null) {
            return e
        }

        // A cancellation is suppressed under the recorded failure, which is thrown; any other
        // exception is thrown with the recorded failure suppressed under it.
        if (e is CancellationException) {
            firstFailure.addSuppressed(e)
            throw firstFailure
        }

        e.addSuppressed(firstFailure)
        throw e
    }

    return null
}
