/*
 * Runs the reward centre's withdraw from the withdraw dialog: the trimmed amount goes to
 * requestWithdraw off the main thread, then success or failure is shown and the withdraw button is
 * enabled again.
 */
package unnamed

import android.widget.Toast
import dev.qki.browser.R
import dev.qki.browser.ui.RewardActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The reward centre's withdraw: sends the amount of the withdraw form to [address], signed in with [token]. */
class SuspendTask(
    private val activity: RewardActivity,
    private val token: String,
    private val address: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dialog = activity.withdrawDialog
        // A null field becomes an empty string, and surrounding spaces are dropped before the
        // amount is sent.
        val amount = dialog.binding.amountInput.text?.toString().orEmpty().trim()
        try {
            // Only the request runs on Dispatchers.IO; the toast and view updates around it stay
            // on the caller's dispatcher.
            val result = withContext(Dispatchers.IO) { dialog.requestWithdraw(amount, address) }
            Toast.makeText(activity, activity.getString(R.string.invite_withdraw_submitted, result.amount), Toast.LENGTH_SHORT).show()
            dialog.binding.amountInput.setText("")
            activity.withdrawMode = false
            activity.applyState(activity.currentState)
            dialog.reload()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Toast.makeText(activity, e.message ?: activity.getString(R.string.invite_withdraw_failed), Toast.LENGTH_SHORT).show()
        } finally {
            // Runs on success, failure and cancellation alike, so the button never stays disabled
            // after this task.
            activity.binding.withdrawButton.isEnabled = true
        }
    }
}
