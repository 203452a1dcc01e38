/*
 * Runs one of several suspend bodies, chosen by case number. The first re-runs a task after a
 * wait. The second loads a chat session, and the rest fetch feedback data on the IO dispatcher and
 * hand it to the activity. In the feedback branches, sessionId is a request or thread id. Results
 * and errors are shown only while it still matches the activity's current one, so stale loads end
 * silently.
 */
package unnamed

import android.util.Log
import android.widget.Toast

import dev.qki.browser.R
import dev.qki.browser.ui.FeedbackActivity
import dev.qki.browser.ui.FeedbackDetailActivity
import dev.qki.browser.ui.ai.ChatGptActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun BrowserTaskCoroutine(caseId: Int, sessionId: Long, target: Any): Any? {
    return when (caseId) {
        // Restarts the task after the delay unless it has finished or is in state g or f
        0 -> {
            // In case 0, sessionId is the delay length in milliseconds, not an id.
            delay(sessionId)
            val task = target as jx
            // Holding the lock on task.q keeps the state test and the three restart calls together
            // for any code that also locks that object.
            synchronized(task.q) {
                if (!task.c() && task.s != vz.g && task.s != vz.f) {
                    Log.d("CXCP", "Restarting $task...")
                    task.f.h()
                    task.f()
                    task.e()
                }
            }
            Unit
        }

        1 -> (target as ChatGptActivity).chatStore.load(sessionId)

        2 -> {
            val activity = target as FeedbackActivity
            try {
                val page = withContext(Dispatchers.IO, BackgroundSuspendAction(23, null, activity)) as FeedbackPage
                // Results of a request that is no longer the current one are dropped
                if (sessionId == activity.currentRequestId) {
                    activity.showPage(page.threads)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still cancels; otherwise it would be
                // swallowed and could show a toast.
                if (e is CancellationException) throw e
                if (sessionId == activity.currentRequestId) {
                    // Falls back to a generic localized message when the exception carries none.
                    val message = e.message ?: activity.getString(R.string.feedback_load_failed)
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                }
            }
            Unit
        }

        else -> {
            // Every case id other than 0, 1 or 2 lands here, with the same stale check as case 2
            // but keyed on the thread id.
            val activity = target as FeedbackDetailActivity
            try {
                val thread = withContext(Dispatchers.IO, BackgroundSuspendAction(24, null, activity)) as FeedbackThread
                if (sessionId == activity.currentThreadId) {
                    activity.showThread(thread)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                if (sessionId == activity.currentThreadId) {
                    val message = e.message ?: activity.getString(R.string.feedback_load_failed)
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                }
            }
            Unit
        }
    }
}
