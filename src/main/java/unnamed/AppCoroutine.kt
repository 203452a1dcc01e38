/*
 * These suspend extensions run blocking work such as network calls, settings reads, file writes
 * and shelf toggles inside withContext(Dispatchers.IO), then touch dialogs, views or state back on
 * the caller's context. That caller's dispatcher must therefore be one that may touch views.
 * Feedback submission feeds the dialog flow, which opens a detail screen with the created thread's
 * id. The invite and reward loaders each chain several sequential IO reads before rendering. The
 * image share downloads into the cache directory and hands the file and MIME type to a main-thread
 * step, and repeatWhileStarted runs a block from each ON_START until the next ON_STOP, returning
 * at ON_DESTROY.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.CookieManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import coil.EventListener
import coil.request.ImageRequest
import coil.size.Size
import dev.qki.browser.MainActivity
import dev.qki.browser.R
import dev.qki.browser.ui.FeedbackActivity
import dev.qki.browser.ui.FeedbackDetailActivity
import dev.qki.browser.ui.RewardActivity
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// ── FeedbackActivity ──────────────────────────────────────────────────────────

internal suspend fun FeedbackActivity.submitFeedbackThread(
    subject: String,
    contact: String?,
    message: String
): FeedbackThread {
    // threadId is filled from the install id only while blank; it is an activity field, so later
    // submissions reuse it.
    if (threadId.isBlank()) {
        threadId = settingsRepo.fetchInstallId()
    }
    return FeedbackApi.createThread(threadId, subject, message, contact)
}

// ── FeedbackDialog ────────────────────────────────────────────────────────────

internal suspend fun AlertDialog.submitFeedbackDialog(
    activity: FeedbackActivity,
    subject: String,
    contact: String?,
    message: String
) {
    try {
        // Only the network call leaves the caller's context; dismiss, the toast and startActivity
        // below run after it returns.
        val reply = withContext(Dispatchers.IO) {
            activity.submitFeedbackThread(subject, contact, message)
        }
        // The dialog is dismissed only on success, so on failure it stays open with its input.
        dismiss()
        Toast.makeText(activity, R.string.feedback_submit_ok, Toast.LENGTH_SHORT).show()
        val intent = Intent(activity, FeedbackDetailActivity::class.java).apply {
            putExtra("thread_id", reply.id)
        }
        activity.startActivity(intent)
    } catch (e: Exception) {
        // Re-enables the positive button so the user can submit again.
        getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = true
        // A null exception message falls back to the generic failure string.
        val msg = when (e) {
            is FeedbackException -> e.message
            else -> e.message
        } ?: activity.getString(R.string.feedback_submit_failed)
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
    }
}

// ── RewardActivity ────────────────────────────────────────────────────────────

internal suspend fun ActivityBinding.loadInvite() {
    val token = withContext(Dispatchers.IO) { readToken() }
    // refreshAccount is launched separately and not awaited, so it runs even for a blank token,
    // and failures below do not stop it.
    activity.lifecycleScope.launch { refreshAccount(token) }
    // Without a token there are no network calls; the views are just reset.
    if (token.isBlank()) {
        resetInviteViews()
        return
    }
    try {
        // 读取邀请信息
        val deviceId = withContext(Dispatchers.IO) { readDeviceId() }
        val channel = withContext(Dispatchers.IO) { readChannel() }
        // The three requests run one after another; if any throws, the rest are skipped and
        // boundKeys keeps its old value.
        val invite = withContext(Dispatchers.IO) { InviteLoadTask.run(token, deviceId, channel) }
        val invitees = withContext(Dispatchers.IO) { InviteLoadTask.invitees(token) }
        val rewards = withContext(Dispatchers.IO) { InviteLoadTask.rewards(token) }
        // The token is stored only after all three loads succeed.
        this.boundKeys = token
        showInviteInfo(invite, invitees, rewards)
    } catch (e: Exception) {
        // 登录已失效：清除登录状态后再提示错误。
        if (e.message?.contains("需要登录") == true || e.message?.contains("登录已过期") == true) {
            // Only messages containing either login phrase clear the login; every failure, logout
            // or not, still gets the toast.
            withContext(Dispatchers.IO) { relogin() }
            resetInviteViews()
            onLoggedOut()
        }
        Toast.makeText(activity,
            e.message ?: activity.getString(R.string.invite_load_failed), Toast.LENGTH_SHORT).show()
    }
}

// ── MainActivity ──────────────────────────────────────────────────────────────

internal suspend fun MainActivity.fetchAndShareImage(url: String, scope: CoroutineScope) {
    // Any exception from connecting, reading or writing ends up in onFailure instead of
    // propagating.
    scope.runCatching {
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            conn.apply {
                instanceFollowRedirects = true
                // 30 s to connect, 60 s between reads.
                connectTimeout = 30000; readTimeout = 60000
                // WebView cookies for this URL are forwarded, so a page's session applies to the
                // download.
                CookieManager.getInstance().getCookie(url)?.let {
                    setRequestProperty("Cookie", it)
                }
                setRequestProperty("Accept-Language",
                    LocaleProvider.getAcceptLanguage(applicationContext))
                connect()
            }
            // Parameters are stripped: "image/png; charset=x" becomes "image/png", and a missing
            // header counts as "image/jpeg".
            var mime = conn.contentType?.substringBefore(';')?.trim() ?: "image/jpeg"
            // Case-insensitive substring match, so "image/svg+xml" gives "svg" and any unmatched
            // type gives "jpg".
            val ext = when {
                mime.contains("png", true)  -> "png"
                mime.contains("webp", true) -> "webp"
                mime.contains("gif", true)  -> "gif"
                mime.contains("svg", true)  -> "svg"
                else -> "jpg"
            }
            val file = File(cacheDir, "images").apply { mkdirs() }
                .let { dir -> File(dir, "share_${System.currentTimeMillis()}.$ext") }
            conn.inputStream.use { inm -> FileOutputStream(file).use { out -> inm.copyTo(out) } }
            // A non-image type such as "application/octet-stream" is dropped, giving ext "jpg" and
            // finalMime "image/jpg".
            if (!mime.startsWith("image/")) mime = ""
            val finalMime = mime.ifEmpty { "image/$ext" }
            withContext(Dispatchers.Main, BackgroundTask(this@fetchAndShareImage, file, finalMime, null, 5) as suspend CoroutineScope.() -> Any?)
        } finally {
            // The connection is closed on both success and failure.
            conn.disconnect()
        }
    }.onFailure { e ->
        withContext(Dispatchers.Main, ImageFileLoader(this@fetchAndShareImage, e, null, 21) as suspend CoroutineScope.() -> Any?)
    }
}

// ── NovelViewModel ────────────────────────────────────────────────────────────

internal suspend fun NovelViewModel.refreshShelfState(
    current: NovelUiState,
    book: Book,
    chapterTitle: String
) {
    val appContext: Context = app
    // getOrNull gives null when chapters is empty or chapterIndex is out of range, and chapterId
    // then becomes "".
    val chapter: BookChapter? = current.chapters.getOrNull(current.chapterIndex)
    val chapterId = chapter?.title ?: ""
    val (inShelf, shelfBooks, shelfKeys) = withContext(Dispatchers.IO) {
        toggleShelf(current, book, chapterId)
    }
    if (inShelf) {
        // Only additions are logged, with the chapter title cut to its first 40 characters.
        val b = Bundle().apply { putString("from", chapterTitle.take(40)) }
        Analytics.logEvent2(appContext, b, "novel_shelf_add")
    }
    // Shelf list, flag and message change in one state update.
    state.update {
        it.copy(
            shelf = shelfBooks,
            onShelf = inShelf,
            message = appContext.getString(if (inShelf) R.string.novel_shelf_added else R.string.novel_shelf_removed)
        )
    }
}

// ── 图片请求拦截链 ────────────────────────────────────────────────────────────

internal suspend fun proceedInterceptors(
    request: ImageRequest,
    loader: ImageLoaderImpl,
    size: Size,
    eventListener: EventListener,
    placeholder: Bitmap?
): Any? =
    RealChain(request, loader.interceptors, 0, request, size, eventListener, placeholder != null).proceed(request)

// ── Lifecycle ─────────────────────────────────────────────────────────────────

// 在 STARTED 期间执行 block，ON_STOP 时取消，生命周期销毁后返回。
internal suspend fun Lifecycle.repeatWhileStarted(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit
) {
    // A destroyed lifecycle never sends ON_DESTROY again, so without this return the suspension
    // below would never resume.
    if (currentState == Lifecycle.State.DESTROYED) return
    var launchedJob: Job? = null
    var observer: LifecycleEventObserver? = null
    try {
        // Resumes only at ON_DESTROY; cancelling the caller also exits here, through finally.
        suspendCancellableCoroutine<Unit> { cont ->
            val startWorkEvent = Lifecycle.Event.ON_START
            val cancelWorkEvent = Lifecycle.Event.ON_STOP
            // ON_STOP cancellation is cooperative, so the lock makes a new ON_START run wait until
            // the previous block has finished.
            val mutex = Mutex()
            observer = LifecycleEventObserver { _, event ->
                if (event == startWorkEvent) {
                    // Each start launches in the given scope, not the caller's, and replaces the
                    // stored job.
                    launchedJob = scope.launch { mutex.withLock { block() } }
                } else if (event == cancelWorkEvent) {
                    launchedJob?.cancel()
                    launchedJob = null
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    cont.resume(Unit)
                }
            }
            // addObserver replays events up to the current state, so an already started lifecycle
            // gets ON_START at once.
            addObserver(observer as LifecycleEventObserver)
        }
    } finally {
        // Cleanup runs both at ON_DESTROY and on caller cancellation.
        launchedJob?.cancel()
        observer?.let { removeObserver(it) }
    }
}

// ── RewardActivity (loadRewardSettings) ──────────────────────────────────────

internal suspend fun RewardActivity.loadRewardSettings() {
    try {
        // Each read builds its own RewardSettingsCoroutine and runs on IO, one after another.
        val variant = withContext(Dispatchers.IO) { RewardSettingsCoroutine(this@loadRewardSettings).fetchInstallIdValue() }
        val label = withContext(Dispatchers.IO) { RewardSettingsCoroutine(this@loadRewardSettings).persistAndroidIdValue() }
        rewardVariant = variant
        val activityId = withContext(Dispatchers.IO) { RewardSettingsCoroutine(this@loadRewardSettings).checkSnapshotBlank() }
        rewardActivityId = activityId
        // A blank label falls back to the variant.
        val activity = withContext(Dispatchers.IO) { RemoteCallSuspendLambda(label.ifBlank { variant }, activityId, variant, null, 2).invokeSuspend(Unit) as RewardLogs }
        rewardStatus = activity.cct
        // With no activity id the logs are ignored and null is passed on.
        val rewards = if (activityId == null) null
            else activity.logs
        showRewardProgress(activity, rewards)
        // pendingAfterLoad is cleared before posting, so revealRewards is queued at most once per
        // pending request.
        if (!pendingAfterLoad) return
        pendingAfterLoad = false
        // post defers the reveal until the content layout's message queue runs it.
        binding.contentLayout.post { revealRewards() }
    } catch (e: Exception) {
        Toast.makeText(this@loadRewardSettings,
            e.message ?: getString(R.string.reward_load_failed), Toast.LENGTH_SHORT).show()
    }
}
