/*
 * Runs one of many suspending tasks, chosen by variant, behind a single suspend-function object
 * that can be handed to coroutine builders. The subject and argument fields carry each task's
 * inputs, and their expected types change from variant to variant. The payload given to invoke is
 * the coroutine receiver: a scope, a producer or a collector, depending on the task. Variants are
 * independent of one another: most update an activity's UI or settings, some register camera
 * availability callbacks until their producer closes, and a few delegate or return a computed
 * value. The field index is read only by variant 28.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import dev.qki.browser.BrowserApp
import dev.qki.browser.MainActivity
import dev.qki.browser.R
import dev.qki.browser.data.novel.NovelDatabase
import dev.qki.browser.download.DownloadEntity
import dev.qki.browser.ui.AdblockListsActivity
import dev.qki.browser.ui.DownloadsActivity
import dev.qki.browser.ui.FeedbackActivity
import dev.qki.browser.ui.FeedbackDetailActivity
import dev.qki.browser.ui.RewardActivity
import dev.qki.browser.ui.ai.ChatGptActivity
import dev.qki.browser.ui.companion.CompanionChatActivity
import dev.qki.browser.ui.companion.CompanionMemoriesActivity
import dev.qki.browser.ui.discover.DiscoverActivity
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject

/**
 * variant selects the branch in invokeSuspend, and any value not listed there reaches the
 * MainActivity settings branch. subject is a var and may be reassigned between runs. index
 * defaults to 0.
 */
class BackgroundSuspendAction(
    val variant: Int,
    var subject: kotlin.Any?,
    val argument: kotlin.Any?,
    var index: kotlin.Int = 0
) : suspend (Any?) -> Any? {
    /** The form Java callers start it in: (subject, argument, completion, variant). */
    constructor(subject: Any?, argument: Any?, completion: kotlin.coroutines.Continuation<*>?, variant: Int) :
        this(variant, subject, argument)

    /**
     * Forwards the payload unchanged, so calling this object as a suspend lambda runs
     * invokeSuspend.
     */
    override suspend fun invoke(payload: Any?): Any? = invokeSuspend(payload)

    /**
     * Posts argument as a reply to the thread shown by the FeedbackDetailActivity held in subject,
     * then updates that screen.
     */
    private suspend fun sendFeedbackReply(): Unit {
        val activity = subject as FeedbackDetailActivity
        try {
            // The network call runs on Dispatchers.IO, and the UI work after it resumes on the
            // caller's dispatcher. A failing cast of argument also lands in the catch below.
            val reply = withContext(Dispatchers.IO) { feedbackReply(activity, argument as String) }
            val e = activity.binding.inputView as TextInputEditText
            e.setText("")
            activity.showThread(reply)
            Toast.makeText(activity, R.string.feedback_reply_ok, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            // Falls back to the generic failure string when the exception carries no message.
            val msg = e.message ?: activity.getString(R.string.feedback_submit_failed)
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
            // Only a client-side status reloads the thread. For example, 404 triggers
            // reloadThread, while 500 or a non-FeedbackException does not.
            if (e is FeedbackException && e.statusCode in 400..499) {
                activity.reloadThread()
            }
        } finally {
            // The finally block runs after success, failure or cancellation, so the sending flag
            // is cleared and the send button is re-enabled in every case.
            activity.sending = false
            val b = activity.binding.actionView as MaterialButton
            b.isEnabled = true
        }
    }

    // The payload is the receiver the action is started with (scope, producer or collector).
    suspend fun invokeSuspend(payload: Any?): Any? {
        when (variant) {
            0 -> {
                // A null set reaches updateLists as is. If the update throws, every id in
                // SubscriptionList.SUBSCRIPTIONS is reported as failed.
                val namesSet = subject as Set<String>?
                val target = argument as AdblockListsActivity
                val result = try {
                    // The list download runs on Dispatchers.IO. Any exception is turned into a
                    // result with nothing updated or unchanged.
                    withContext(Dispatchers.IO) { target.updateLists(namesSet) }
                } catch (e: Exception) {
                    // Every requested list counts as failed when the update itself breaks.
                    val names = namesSet?.toList() ?: SubscriptionList.SUBSCRIPTIONS.map { it.id }
                    FilterRefreshResult(emptyList(), emptyList(), names)
                }
                // When the activity is finishing, the UI reset and the toast are skipped.
                if (!target.isFinishing) {
                    target.updating = false
                    target.showProgress(false)
                    target.refreshList()
                    // Checks run in order. For example, 2 updated and 1 failed gives the partial
                    // text (2, 1); 0 updated, 3 failed and 0 unchanged gives the failed text; 0
                    // updated, 1 failed and 2 unchanged gives partial (0, 1); all empty gives
                    // unchanged.
                    val msg = when {
                        result.updated.isNotEmpty() && result.failed.isNotEmpty() ->
                            target.getString(R.string.adblock_list_toast_partial, result.updated.size, result.failed.size)
                        result.updated.isNotEmpty() ->
                            target.getString(R.string.adblock_list_toast_updated, result.updated.size)
                        result.failed.isNotEmpty() && result.unchanged.isEmpty() ->
                            target.getString(R.string.adblock_list_toast_failed)
                        result.failed.isNotEmpty() ->
                            target.getString(R.string.adblock_list_toast_partial, result.updated.size, result.failed.size)
                        else ->
                            target.getString(R.string.adblock_list_toast_unchanged)
                    }
                    Toast.makeText(target, msg, Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            1 -> {
                // Startup work. InstallId.init runs before the id is read, and a freshly loaded id
                // is stored in InstallId.cached so later reads skip load. The id passed to
                // Analytics can be null.
                val app = argument as BrowserApp
                InstallId.init(app)
                val id = InstallId.cached ?: InstallId.load(app.applicationContext)?.also { InstallId.cached = it }
                Analytics.setUserId(id)
                // Each of the next three steps is wrapped in runCatching, so an exception in one
                // neither stops the later steps nor reaches the caller.
                runCatching {
                    WebViewHolder.prepare(app)
                }
                runCatching {
                    NovelSourceRepository(app, NovelDatabase.getInstance(app)).seedBuiltInSources()
                }
                runCatching {
                    // The flag is written only when load returns a feature. Mode 0 is
                    // Context.MODE_PRIVATE, and apply writes asynchronously.
                    val feature = MusicFeatureLoader.load(app)
                    if (feature != null) {
                        app.applicationContext.getSharedPreferences("music_feature", 0).edit()
                            .putBoolean("enabled", feature.enabled).apply()
                    }
                }
                return Unit
            }
            // Registers a camera availability callback bound to the producer, then suspends in
            // awaitClose until the producer's channel closes or is cancelled. At that point the
            // callback is unregistered.
            2 -> {
                val owner = argument as z4
                val threads = owner.i0 as ed4
                val producer = payload as ProducerScope<Any?>
                val callback = xw(producer)
                val manager = (owner.Y as he3).get() as CameraManager
                // API 28 and later use the Executor overload with the executor held in threads.j.
                // Older releases use the Handler overload, with threads.a() supplying the handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    manager.registerAvailabilityCallback(threads.j.value as Executor, callback)
                } else {
                    manager.registerAvailabilityCallback(callback, threads.a())
                }
                producer.awaitClose { manager.unregisterAvailabilityCallback(callback) }
                return Unit
            }
            // Same pattern as variant 2, but the manager and executor come straight from owner.
            3 -> {
                val owner = argument as sx
                val threads = owner.X
                val producer = payload as ProducerScope<Any?>
                val callback = qx(producer, owner)
                val manager = owner.Z
                if (Build.VERSION.SDK_INT >= 28) {
                    manager.registerAvailabilityCallback(threads.g, callback)
                } else {
                    manager.registerAvailabilityCallback(callback, threads.a())
                }
                // The unregister call reads owner.Z again when the producer closes.
                producer.awaitClose { owner.Z.unregisterAvailabilityCallback(callback) }
                return Unit
            }
            // Registers with the Handler overload on every API level, then sends an initial value
            // before waiting for close.
            4 -> {
                val owner = argument as fy
                val producer = payload as ProducerScope<Any?>
                val callback = qx(owner, producer)
                val manager = owner.a.get() as CameraManager
                manager.registerAvailabilityCallback(callback, owner.b.a())
                // Reads owner.g while holding owner.f's lock. When it is null, owner.d() is tried
                // instead, and when both are null nothing is sent up front.
                val cached = synchronized(owner.f) { owner.g }
                if (cached != null) {
                    fy.e(producer, cached)
                } else {
                    val list = owner.d()
                    if (list != null) {
                        fy.e(producer, list)
                    }
                }
                producer.awaitClose { manager.unregisterAvailabilityCallback(callback) }
                return Unit
            }
            5 -> {
                (argument as n60).d(payload as ProducerScope<Any?>)
                return Unit
            }
            6 -> {
                (argument as t60).h(payload as ug1)
                return Unit
            }
            // Stores the trimmed model id under CHAT_SELECTION. DataStore's edit suspends until
            // the change is persisted.
            7 -> {
                val activity = subject as ChatGptActivity
                val settings = activity.settingsRepo
                val input = (argument as ChatModel).id.trim()
                settings.dataStore.edit { prefs -> prefs[SettingsRepository.CHAT_SELECTION] = input }
                return Unit
            }
            // checkSessionExpiry runs whatever the result is. A conversation loads only on
            // RESULT_OK with a positive conversation_id; a missing extra defaults to 0 and is
            // ignored.
            8 -> {
                val activity = subject as ChatGptActivity
                activity.checkSessionExpiry()
                val result = argument as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val id = result.data?.getLongExtra("conversation_id", 0L) ?: 0L
                    if (id > 0L) {
                        activity.loadConversation(id)
                    }
                }
                return Unit
            }
            // The picked Uri is copied on Dispatchers.IO. A null result shows a toast; otherwise
            // the image is stored, then the preview and the controls are refreshed in that order.
            9 -> {
                val activity = subject as ChatGptActivity
                val target = argument as Uri
                val image = withContext(Dispatchers.IO) { ShareHelper.saveToShare(activity, target) }
                if (image == null) {
                    Toast.makeText(activity, R.string.chatgpt_image_pick_failed, Toast.LENGTH_SHORT).show()
                } else {
                    activity.pendingImage = image
                    activity.refreshPendingImage()
                    activity.refreshControls()
                }
                return Unit
            }
            // Same copy as variant 9, but a successful image is attached through the companion
            // view model.
            10 -> {
                val activity = subject as CompanionChatActivity
                val target = argument as Uri
                val image = withContext(Dispatchers.IO) { ShareHelper.saveToShare(activity, target) }
                if (image == null) {
                    Toast.makeText(activity, R.string.chatgpt_image_pick_failed, Toast.LENGTH_SHORT).show()
                } else {
                    activity.viewModel.attach(image)
                }
                return Unit
            }
            // A blank token ends the task silently, with no delete and no toast.
            11 -> {
                val activity = subject as CompanionMemoriesActivity
                val handle = withContext(Dispatchers.IO) { activity.loadToken() }
                if (handle.isBlank()) return Unit
                // The delete runs on Dispatchers.IO. Only success logs the event, shows a toast
                // and refreshes. Any exception shows its message, which can be null.
                try {
                    withContext(Dispatchers.IO) { MemoryDeleter.delete(handle, argument as MemoryItem) }
                    Analytics.logEvent2(activity, null, "companion_memory_delete")
                    Toast.makeText(activity, R.string.companion_memory_deleted, Toast.LENGTH_SHORT).show()
                    activity.refresh()
                } catch (ex: Exception) {
                    Toast.makeText(activity, ex.message, Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            // subject is itself a suspend function. Variants 12, 13 and 17 call it with the
            // argument or one of its fields and return its result unchanged.
            12 -> {
                return (subject as suspend (Any?) -> Any?)(argument as qa3)
            }
            13 -> {
                return (subject as suspend (Any?) -> Any?)((argument as oj3).X)
            }
            14 -> {
                val owner = subject as zo3
                return owner.m(false, dp0(1, null, argument as Function1<Any?, Any?>, owner))
            }
            15 -> {
                rl2.a.q(argument as List<*>, payload as gq0)
                return Unit
            }
            // Branches on the store's current state. An np0 state runs vq0 through store.c() at
            // once. A bg1 state rethrows its b. A zy2 state raises an error. Any state other than
            // tg3 or tm4 throws NoWhenBranchMatchedException.
            16 -> {
                val store = subject as xq0
                val update = argument as ip2
                val state = store.h.T()
                if (state is np0) {
                    return store.c().c(vq0(store, update.d, update.a, null))
                }
                if (state !is tg3 && state !is tm4) {
                    if (state is bg1) {
                        throw state.b
                    }
                    if (state is zy2) {
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw NoWhenBranchMatchedException()
                }
                // When the state is no longer update.c, its b is thrown. When it matches,
                // store.f() runs before the same store.c() call used for np0.
                if (state != update.c) {
                    throw (state as tg3).b
                }
                store.f()
                return store.c().c(vq0(store, update.d, update.a, null))
            }
            17 -> {
                return (subject as suspend (Any?) -> Any?)((argument as np0).b)
            }
            18 -> {
                (argument as xq0).d(payload as ip2)
                return Unit
            }
            19 -> {
                return ((subject as bw0).j().f(argument as List<*>) as hh0).f()
            }
            // A blank id sends the user to RewardActivity with focus_invite set instead of
            // searching. A null text becomes an empty query.
            20 -> {
                val discoverActivity = subject as DiscoverActivity
                val input = argument as EditText
                val id = discoverActivity.settingsRepo.getValidAndroidId()
                val viewModel = discoverActivity.viewModel
                val query = (input.text?.toString() ?: "").trim()
                if (id.isBlank()) {
                    discoverActivity.startActivity(
                        Intent(discoverActivity, RewardActivity::class.java)
                            .putExtra("focus_invite", true),
                    )
                } else if (!viewModel.state.value.loading) {
                    viewModel.job?.cancel()
                    viewModel.viewModelScope.launch { viewModel.search(id, query) }
                }
                return Unit
            }
            // Polls the downloads table every 400 ms and redraws the list each time. refreshing is
            // set to null on each normal exit.
            21 -> {
                val downloadsActivity = argument as DownloadsActivity
                val scope = payload as CoroutineScope
                if (!scope.isActive) {
                    downloadsActivity.refreshing = null
                    return Unit
                }
                // Keep polling while any download is still queued or running.
                while (true) {
                    delay(400L)
                    val list: List<DownloadEntity>? = withContext(Dispatchers.IO) { BrowserApp.instance.database.downloadDao().getAll() }
                    downloadsActivity.items = list
                    downloadsActivity.refreshUi()
                    downloadsActivity.updateEmptyState()
                    // An empty table ends polling right after the empty state is shown.
                    if (list != null && list.isEmpty()) {
                        downloadsActivity.refreshing = null
                        return Unit
                    }
                    // For example, statuses [done, running] keep polling, while [done, failed]
                    // stop it. Polling also stops once the scope is no longer active.
                    val hasActive = list!!.any { it.status == "queued" || it.status == "running" }
                    if (!hasActive || !scope.isActive) {
                        downloadsActivity.refreshing = null
                        return Unit
                    }
                }
            }
            22 -> {
                val query = argument as m00
                val registry = (subject as je).Z as r10
                // The checker is read while holding registry.c's lock. check throws
                // IllegalStateException when registry.d is set, and checkNotNull throws when no
                // checker is present.
                val checker = synchronized(registry.c) {
                    check(!registry.d)
                    (registry.a.w.get() as sy).d
                }
                val result = checkNotNull(checker).a(query.a) as cj0
                val status = result.a
                if (ur6.e(3, "CXCP")) {
                    // The stream descriptions are built only when ur6.e allows the CXCP log, so
                    // that work is skipped otherwise.
                    val streams = query.a.b.map { stream ->
                        stream.a.map { spec ->
                            "size=" + spec.a + ", format=" + y34.b(spec.b) + ", dynamicRangeProfile" + spec.e
                        }
                    }
                    val label = if (status == 1) "SUPPORTED" else if (status == 2) "UNSUPPORTED" else "UNKNOWN"
                    Log.d(
                        "CXCP",
                        "FeatureCombinationQueryImpl#isSupported: result = " + label +
                            " for sessionParameters = " + query.a.g + " and streams = " + streams,
                    )
                }
                // Only status 1 counts as supported. Statuses 2 and any other value both return
                // false.
                return result.a == 1
            }
            23 -> {
                val activity = argument as FeedbackActivity
                // A blank device id is fetched once and kept on the activity for later requests.
                // It is URL-encoded before it is put in the query.
                if (activity.deviceId.isBlank()) {
                    activity.deviceId = activity.settingsRepo.fetchInstallId()
                }
                val installId = Uri.encode(activity.deviceId)
                val response = FeedbackApi.requestWithFallback("GET", "/api/v1/feedback/threads?device_id=$installId", null)
                val objects = response.optJSONArray("items") ?: JSONArray()
                val items = buildList {
                    for (i in 0 until objects.length()) {
                        // Entries that are not JSON objects are skipped.
                        val obj = objects.optJSONObject(i) ?: continue
                        add(FeedbackApi.parseThread(obj))
                    }
                }
                // When the response has no total, the count of parsed threads is used. For
                // example, 3 parsed items and no total give 3.
                return FeedbackPage(
                    threads = items,
                    total = response.optInt("total", items.size),
                )
            }
            24 -> {
                val activity = argument as FeedbackDetailActivity
                if (activity.deviceId.isBlank()) {
                    activity.deviceId = activity.settingsRepo.fetchInstallId()
                }
                // Both the device id and the thread id are URL-encoded before they are placed in
                // the path and query.
                val deviceId = Uri.encode(activity.deviceId)
                val threadKey = Uri.encode(activity.threadId)
                val response = FeedbackApi.requestWithFallback("GET", "/api/v1/feedback/threads/$threadKey?device_id=$deviceId", null)
                return FeedbackApi.parseThread(response)
            }
            25 -> {
                return sendFeedbackReply()
            }
            26 -> {
                // ContentLoader, ContentBinding and ActivityBinding.bind are not in the code, and nothing
                // starts variant 26.
                throw UnsupportedOperationException("ContentLoader.load / ActivityBinding.bind")
            }
            // Sources must load within 15000 ms. runCatching turns the timeout exception or any
            // other failure into an empty list.
            27 -> {
                val resolver = argument as MusicUrlResolver
                // Falls back to an empty list on timeout or failure.
                return runCatching {
                    withTimeout(15000L) { resolver.loadSources() }
                }.getOrDefault(emptyList())
            }
            // JSONObject.quote turns the request JSON into a JavaScript string literal. For
            // example, index 3 yields __lxResolveRequest(3, true, "{...}"). The null callback
            // discards the script's result.
            28 -> {
                (subject as MusicUrlResolver).webView.evaluateJavascript(
                    "window.__lxResolveRequest($index, true, ${JSONObject.quote((argument as JSONObject).toString())})",
                    null,
                )
                return Unit
            }
            else -> {
                // Fallback for every unlisted variant. The SettingValue writes its own keys inside
                // a single DataStore edit transaction.
                val activity = subject as MainActivity
                val settings = activity.settingsRepo
                val value = argument as SettingValue
                settings.dataStore.edit { prefs -> value.applyTo(prefs) }
                return Unit
            }
        }
    }

    /**
     * Holds the network call that sendFeedbackReply runs on Dispatchers.IO. It returns the updated
     * thread from FeedbackApi.postReply.
     */
    private companion object {
        suspend fun feedbackReply(activity: FeedbackDetailActivity, message: String): FeedbackThread {
            return FeedbackApi.postReply(activity, message)
        }
    }
}
