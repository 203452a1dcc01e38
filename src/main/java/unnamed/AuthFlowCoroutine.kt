/*
 * Runs three suspend steps for account, scope and invite flows. runAccountAuth reads identifiers
 * from the activity's settings, binds the invite and builds a detailed or basic invite result.
 * runInviteFlow claims a reward on the IO dispatcher, resolves an invite code and shows any
 * failure as a toast.
 */
package unnamed

import android.widget.Toast
import dev.qki.browser.R
import dev.qki.browser.ui.RewardActivity
import dev.qki.browser.ui.account.AccountAuthActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runAccountAuth(
    activity: AccountAuthActivity,
    freshRegister: Boolean,
    username: String,
    password: String
): Any {
    val settings = activity.settings
    val installId = settings.fetchInstallId()
    val androidId = settings.persistAndroidId()
    // The Android id is used when it is not blank, otherwise the install id.
    val stringC = if (StringUtils.isBlank(androidId)) installId else androidId
    CacheHelper.INVITE.bindInvite(activity, settings)
    return if (freshRegister)
        InviteResults.detailed(username, password, installId, "", stringC)
    else
        InviteResults.basic(username, password, installId)
}

suspend fun runTrackedScope(
    appScope: Repository,
    target: kotlin.jvm.internal.Ref.IntRef,
    scope: TrackedScope,
    value: Any?,
    useScope: Boolean
): Any {
    // target is set before the closed check, so the caller holds the counter value even if this
    // throws.
    target.element = (appScope.versionCounter().resolveSecond() as Number).toInt()
    if (scope.closed.get()) throw IllegalStateException("This scope has already been closed.")
    withContext(scope.context, TrackedScopeTask(scope, value, null))
    if (useScope) {
        // A null value is sent with hash 0.
        appScope.events.send(Triple2(value, value?.hashCode() ?: 0, target.element))
    }
    return kotlin.Unit
}

suspend fun runInviteFlow(
    binding: ActivityBinding,
    useSecondary: Boolean,
    username: String,
    password: String,
    inviteCode: String
): Any {
    val activity = binding.activity as RewardActivity
    val views = binding.views as InviteViews
    try {
        val result = withContext(
            Dispatchers.IO,
            RewardClaimCoroutine(binding, useSecondary, username, password, inviteCode, null)
        )
        val codeStr = result.code
        // Fall back to loading the code separately when the claim returned none
        val resolved = if (StringUtils.isBlank(codeStr))
            // A second IO call supplies the code only when the claim returned a blank one.
            withContext(Dispatchers.IO, ActivityActionCoroutine(binding, null, 7)) as String
        else codeStr
        if (StringUtils.isBlank(resolved)) {
            // Blank after both attempts means failure; the catch below shows this message as a
            // toast.
            throw IllegalStateException(activity.getString(R.string.invite_load_failed))
        }
        withContext(Dispatchers.IO, SuspendTask2(binding, resolved, result, null, 22))
        (binding.onSuccess as () -> Unit).invoke()
        binding.close()
    } catch (e: Exception) {
        // Exceptions without a message fall back to the generic auth-failed string.
        val message = e.message ?: activity.getString(R.string.invite_auth_failed)
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    } finally {
        // Both buttons are re-enabled on success and failure alike.
        views.loginButton.isEnabled = true
        views.registerButton.isEnabled = true
    }
    return kotlin.Unit
}
