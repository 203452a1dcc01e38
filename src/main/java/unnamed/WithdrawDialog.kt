package unnamed

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** The withdraw form of the invite screen: amount input and submit button, sent with the invite controller's token and network. */
class WithdrawDialog(val activity: Activity, val binding: Binding, private val controller: ActivityBinding) {
    class Binding(val amountInput: EditText, val submitButton: Button)

    /** Posts the withdraw request (BackgroundTask case 3) for amount to the target address. */
    suspend fun requestWithdraw(amount: String, target: String): WithdrawResult = coroutineScope {
        @Suppress("UNCHECKED_CAST")
        (BackgroundTask(controller, target, amount, null, 3) as suspend CoroutineScope.() -> Any?).invoke(this)
    } as WithdrawResult

    /** Loads the invite data again, so the new balance shows. */
    fun reload() {
        controller.loadInviteData()
    }
}
