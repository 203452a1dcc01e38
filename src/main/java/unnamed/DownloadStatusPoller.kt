/*
 * Polls the server for a submission's status and reports the outcome into the tracker's state
 * flow. Each round fetches the status on the IO dispatcher. A queued or fetching status means wait
 * 1.5 s and ask again, while any other status ends polling by writing its message and clearing the
 * submitting flag. After 40 pending rounds, or on a failure, the same fields are written from the
 * last status or from the error message.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class DownloadStatusPoller(
    private val tracker: DiscoverViewModel,
    private val taskId: String,
    private val submissionId: Long,
) {
    suspend fun CoroutineScope.pollStatus() {
        val stateFlow = tracker.state
        var result: SubmissionStatus? = null
        try {
            // At most 40 requests; with 1500 ms after each pending one, polling gives up after
            // about 60 s of waiting.
            repeat(40) {
                // A cancelled scope returns here without writing any final message.
                if (!isActive) {
                    return
                }
                val status = withContext(Dispatchers.IO) {
                    AdBlockUtils.fetchSubmissionStatus(
                        taskId,
                        submissionId,
                    )
                }
                result = status

                if (status.status == "queued" || status.status == "fetching") {
                    delay(1500)
                    return@repeat
                }

                // The compare-and-set is retried until it wins, so a concurrent change to other
                // state fields is kept rather than overwritten.
                while (true) {
                    val current = stateFlow.value
                    if (stateFlow.compareAndSet(
                            current,
                            current.copy(
                                submitting = false,
                                submitMessage = status.message ?: status.status,
                            ),
                        )
                    ) {
                        break
                    }
                }

                // These three statuses also make the tracker finish and reset its page info and
                // stats; other statuses only show their message.
                if (status.status == "published" ||
                    status.status == "pending_review" ||
                    status.status == "duplicate"
                ) {
                    tracker.finish(
                        clearPageInfo = true,
                        resetStatsToStored = true,
                    )
                }
                return
            }

            // Reached only after 40 pending rounds; the message comes from the last response.
            while (true) {
                val current = stateFlow.value
                if (stateFlow.compareAndSet(
                        current,
                        current.copy(
                            submitting = false,
                            submitMessage = result?.message ?: result?.status ?: "timeout",
                        ),
                    )
                ) {
                    break
                }
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            while (true) {
                val current = stateFlow.value
                if (stateFlow.compareAndSet(
                        current,
                        current.copy(
                            submitting = false,
                            submitMessage = error.message,
                        ),
                    )
                ) {
                    break
                }
            }
        }
    }
}
