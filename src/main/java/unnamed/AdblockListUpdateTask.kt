/*
 * Suspend helpers, each taking its collaborators as parameters, since the class keeps no state.
 * One group works on camera and stream plumbing: camera shutdown and open, channel sends, flow
 * forwarding and shared-flow start strategies. Another group reads from and updates a file-backed
 * data store through versioned states and a write queue. The remaining functions drive screens:
 * they run blocking work inside withContext(Dispatchers.IO) and then update views, toasts or
 * view-model state. Many of them reset UI state such as spinners and buttons in a finally block,
 * so it is cleared on success, failure and cancellation.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.InputEvent
import android.widget.Toast
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import dev.qki.browser.MainActivity
import dev.qki.browser.R
import dev.qki.browser.ui.CustomizeMenuActivity
import dev.qki.browser.ui.EditHomeSiteActivity
import dev.qki.browser.ui.FeedbackDetailActivity
import dev.qki.browser.ui.account.AccountAuthActivity
import dev.qki.browser.ui.ai.ChatGptActivity
import dev.qki.browser.ui.companion.CompanionMemoriesActivity
import dev.qki.browser.ui.discover.DiscoverActivity
import dev.qki.browser.ui.discover.DiscoverRewardsActivity
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Has no fields, so functions never share state through the instance. Shared state lives only in
 * the activities, view models and singletons they are given.
 */
class AdblockListUpdateTask {

    /**
     * Writes the account id under name inside a single DataStore edit transaction.
     * saveAccountSession does the same write through a session's settings.
     */
    private suspend fun bindAccount(activity: AccountAuthActivity, name: String, account: AuthAccount) {
        activity.settings.dataStore.edit { prefs -> SettingsRepository.writeAccount(prefs, name, account.id) }
    }

    private suspend fun shutdownCameras(backend: CameraBackend) {
        // Copies the graph list under backend.lock, then waits on each graph outside the lock, so
        // the lock is not held during the waits.
        val graphs = synchronized(backend.lock) { backend.activeGraphs }
        for (graph in graphs) {
            Log.d("CXCP", "Camera2Backend#shutdownAsync: Awaiting closure from $graph")
            // A graph that does not report closure is only logged; shutdown goes on with the
            // remaining graphs and the close-all request.
            if (!graph.awaitClosed()) {
                Log.w("CXCP", "Failed to await closure from $graph!")
            }
        }
        Log.d("CXCP", "Camera2Backend#shutdownAsync: Closing all cameras (if any)")
        val devices = backend.devices
        // The shutdown signal is completed before the close-all request is queued.
        devices.state.tracker.shutdownSignal.complete(Unit)
        val request = CloseAllRequest()
        val done = request.done
        // trySend does not suspend. If the queue rejects the request, done is completed here so
        // the await below returns instead of waiting indefinitely.
        if (devices.queue.requests.trySend(request).isFailure) {
            Log.e("CXCP", "Camera close all request failed!")
            done.complete(Unit)
        }
        // Returns only once done is completed, either by whatever handles the queued request or by
        // the rejection branch above.
        done.await()
    }

    private suspend fun fetchBlocklistAndCollect(owner: StreamOwner, cameraId: String, listener: StreamListener) {
        // Suspends until owner.events ends, passing every event to a StreamEventCollector bound to
        // cameraId and listener.
        owner.events.collect(StreamEventCollector(cameraId, listener))
    }

    private suspend fun openCamera(handle: CameraOpenHandle, cameraId: String, callback: CameraOpenCallback) {
        // Exceptions from open are caught and never rethrown. The callback hears of a failure only
        // when codeOf yields a nonzero code; with zero the failure is only logged.
        try {
            handle.opener.open(cameraId, callback)
        } catch (e: Exception) {
            Log.w("CXCP", "Failed to open " + CameraIds.format(cameraId), e)
            val errorCode = CameraErrors.codeOf(e)
            if (errorCode != 0) {
                callback.onFailed(null, CameraOpenFailure(CameraFailureKind.CAMERA2_EXCEPTION, CameraErrorCode(errorCode), e))
            }
            CameraErrors.codeOf(e)
        }
    }

    private suspend fun emitProduced(scope: CoroutineScope, collector: FlowCollector<Any?>, flow: ProducerFlow) {
        // Forwards every element of the flow produced in scope to collector, in order, and returns
        // when that flow completes.
        collector.emitAll(flow.produce(scope))
    }

    private suspend fun collectAndRelease(flow: Flow<Any?>, collector: FlowCollector<Any?>, resource: Releasable) {
        // The finally block releases resource whether collection completes, throws or is
        // cancelled.
        try {
            flow.collect(collector)
        } finally {
            resource.release()
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    private suspend fun sendCatching(channel: SendChannel<Any?>, element: Any?): ChannelResult<Unit> {
        // Any throwable from send becomes a failed Result, which is mapped to ChannelResult.closed
        // carrying that cause; a completed send maps to success.
        val result = runCatching { channel.send(element) }
        return if (result.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(result.exceptionOrNull())
    }

    private suspend fun updateShortcutsFromAssistant(activity: ChatGptActivity, action: () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            // Cancellation is rethrown rather than shown as an error; the finally block below
            // still runs.
            if (e is CancellationException) throw e
            withContext(Dispatchers.Main) { activity.showError(e) }
        } finally {
            // The UI must be reset even when the coroutine was cancelled
            withContext(Dispatchers.Main + NonCancellable) { activity.finishRequest() }
        }
    }

    suspend fun loadMemories(activity: CompanionMemoriesActivity, memory: MemoryItem, text: String) {
        // The token is loaded on IO. A blank token ends the call with no toast and no refresh.
        val token = withContext(Dispatchers.IO) { activity.loadToken() }
        if (token.isBlank()) return
        try {
            // The success toast and the list refresh run only after the background task returns.
            // Any exception skips both and shows its message instead.
            withContext(Dispatchers.IO, BackgroundTask(token, memory, text, null) as suspend CoroutineScope.() -> Any?)
            Toast.makeText(activity, R.string.companion_memory_saved, Toast.LENGTH_SHORT).show()
            activity.refreshList()
        } catch (e: Exception) {
            Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun refreshCustomizeMenu(activity: CustomizeMenuActivity) {
        // Each of the two reads takes one current snapshot of the store through first().
        val order = activity.settingsRepo.dataStore.data.map { SettingsRepository.menuOrder(it) }.first()
        val hidden = activity.settingsRepo.dataStore.data.map { SettingsRepository.hiddenMenuItems(it) }.first()
        val config = MenuLayout.parse(order, hidden)
        // When a save is pending, the adapter keeps its current items instead of being replaced by
        // the stored layout; the save is then run after the flags below are set.
        if (!activity.pendingSave) {
            activity.adapter.submit(config)
        }
        activity.loaded = true
        activity.binding.saveButton.isEnabled = true
        if (activity.pendingSave) {
            activity.saveMenu()
        }
    }

    private suspend fun streamStoreData(collector: FlowCollector<Any?>, store: FileDataStore) {
        // The start state is read inside the store's own scope context.
        val start = withContext(store.scope.coroutineContext) { store.readState() }
        // Only DataState yields an initial value. ReadErrorState rethrows its error, FinalState
        // ends the stream with nothing emitted, and uninitialized or pending states raise an
        // error.
        val initial = when (start) {
            is DataState -> start
            is UninitializedState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is ReadErrorState -> throw start.error
            is FinalState -> return
            is PendingState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            else -> throw NoWhenBranchMatchedException()
        }
        // The initial value is emitted before the cache flow is subscribed.
        collector.emit(initial.value)
        // addCollector on start and removeCollector on completion pair up on every outcome,
        // including cancellation. dropWhile skips states up to the initial version: with initial
        // version 5, a replayed version 5 is dropped and version 6 is emitted. takeWhile ends the
        // stream at FinalState.
        collector.emitAll(
            store.cache.states
                .onStart { store.addCollector() }
                .takeWhile { it !is FinalState }
                .dropWhile { it is DataState && it.version <= initial.version }
                .map {
                    // A read error arriving after the initial value is thrown to the collector.
                    if (it is ReadErrorState) throw it.error
                    (it as DataState).value
                }
                .onCompletion { store.removeCollector() }
        )
    }

    private suspend fun updateStoreData(scope: CoroutineScope, store: FileDataStore, transform: suspend (Any?) -> Any?): Any? {
        // The caller suspends on ack until the queue consumer completes it with the transform's
        // result or an error.
        val ack = CompletableDeferred<Any?>()
        val current = store.cache.currentState
        // A DataState is sent as a PendingState of the same version, so the message records the
        // version it started from; other states pass through unchanged.
        val lastState = if (current is DataState) PendingState(current.version) else current
        val message = UpdateMessage(transform, ack, lastState, scope.coroutineContext)
        val actor = store.writeActor
        val result = actor.queue.trySend(message)
        // On a closed queue, the close cause is rethrown, or ClosedSendChannelException when the
        // queue closed without one.
        if (result.isClosed) {
            throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
        }
        // Any other send failure fails this check with IllegalStateException.
        check(!result.isFailure)
        // Only the first queued message starts the consumer
        if (actor.remaining.value.getAndIncrement() == 0) {
            actor.scope.launch { actor.consume() }
        }
        return ack.await()
    }

    private suspend fun fetchWithOptions(client: RequestClient, params: Map<*, *>, options: RequestOptions): Any? {
        return client.dispatcher().fetch(params, options).await()
    }

    /**
     * Same shape as fetchWithOptions, but asks the dispatcher for a request tied to key and awaits
     * its result.
     */
    private suspend fun fetchForKey(client: RequestClient, key: RequestKey, params: Map<*, *>): Any? {
        return client.dispatcher().fetchFor(key, params).await()
    }

    private suspend fun reportImpressions(activity: DiscoverActivity, items: ArrayList<Triple<Long, String, String>>) {
        // A blank snapshot becomes null, so the post goes out without a token.
        val token = activity.settingsRepo.getSettingsSnapshot().takeUnless { it.isBlank() }
        val installId = activity.settingsRepo.fetchInstallId()
        // The install id is fetched even when there is nothing to send; an empty list sends no
        // request.
        if (items.isNotEmpty()) {
            val array = JSONArray()
            for (item in items) {
                // Each triple maps to article_id, client_event_id and impression_token, in that
                // order.
                array.put(
                    JSONObject().put("article_id", item.first).put("client_event_id", item.second)
                        .put("impression_token", item.third)
                )
            }
            val body = JSONObject().put("items", array)
            // install_id is included only when present and non-blank.
            if (installId != null && !installId.isBlank()) body.put("install_id", installId)
            AdBlockUtils.post("/api/v1/discover/impressions", body, token)
        }
    }

    suspend fun flushImpressions(
        activity: DiscoverActivity,
        keys: ArrayList<String>,
        items: ArrayList<Triple<Long, String, String>>
    ) {
        try {
            // On success the keys move from pending to reported. On any failure they only leave
            // pending and are not recorded as reported.
            withContext(Dispatchers.IO) { reportImpressions(activity, items) }
            val viewModel = activity.viewModel
            // Both key sets are changed under the reportedKeys monitor, here and in the catch
            // block.
            synchronized(viewModel.reportedKeys) {
                viewModel.reportedKeys.addAll(keys)
                viewModel.pendingKeys.removeAll(keys.toSet())
            }
        } catch (e: Exception) {
            val viewModel = activity.viewModel
            synchronized(viewModel.reportedKeys) {
                viewModel.pendingKeys.removeAll(keys.toSet())
            }
        }
    }

    suspend fun loadRewards(activity: DiscoverRewardsActivity) {
        // The refresh spinner is turned on here and turned off in finally on every path.
        activity.binding.swipeRefresh.isRefreshing = true
        try {
            val token = withContext(Dispatchers.IO, DiscoverRewardsTask(activity, 1)) as String
            val summary = withContext(Dispatchers.IO) { RewardsApi.loadSummary() }
            // With a blank token only the summary is shown, and the details request is skipped.
            if (token.isBlank()) {
                activity.showSummary(summary)
            } else {
                try {
                    val details = withContext(Dispatchers.IO, ApiCallContinuation(token, null, 7) as suspend CoroutineScope.() -> Any?) as DiscoverMeRewards
                    activity.showDetails(details)
                } catch (e: Exception) {
                    val message = e.message ?: ""
                    // "login required" / "login expired" mean the session is gone
                    if (!message.contains("\u9700\u8981\u767b\u5f55") && !message.contains("\u767b\u5f55\u5df2\u8fc7\u671f")) {
                        // For other errors, the cached summary is shown when one exists, and the
                        // error message, or a fallback string, is toasted.
                        if (summary != null) {
                            activity.showCachedSummary(summary)
                        }
                        Toast.makeText(
                            activity,
                            e.message ?: activity.getString(R.string.discover_rewards_load_failed),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // On the session-gone messages, the rewards task is run again with a
                        // different argument and the plain summary is shown.
                        withContext(Dispatchers.IO, DiscoverRewardsTask(activity, 0))
                        activity.showSummary(summary)
                    }
                }
            }
        } catch (e: Exception) {
            // Failures while loading the token or the summary, or on the session-gone path, end
            // here with a toast.
            Toast.makeText(activity, e.message ?: activity.getString(R.string.discover_rewards_load_failed), Toast.LENGTH_SHORT).show()
        } finally {
            activity.binding.swipeRefresh.isRefreshing = false
        }
    }

    suspend fun submitArticleAction(viewModel: DiscoverViewModel, articleId: String, action: String) {
        val state = viewModel.state
        // submitting is set and any old error cleared before the remote call starts.
        state.update { it.copy(submitting = true, error = null) }
        try {
            val requestId = RequestIds.next()
            val result = withContext(Dispatchers.IO, RemoteCallSuspendLambda(articleId, action, requestId, null, 0) as suspend CoroutineScope.() -> Any?) as DiscoverSubmissionResult
            val taskId = result.submissionId
            // Any earlier poll is cancelled first, so pollJob always holds the latest poll. The
            // new poll runs in viewModelScope and outlives this call.
            viewModel.pollJob?.cancel()
            viewModel.pollJob = viewModel.viewModelScope.launch { viewModel.pollTask(articleId, taskId) }
        } catch (e: CancellationException) {
            state.update { it.copy(submitting = false) }
            throw e
        } catch (e: Exception) {
            state.update { it.copy(submitting = false, error = e.message) }
        }
    }

    suspend fun loadRemoteImage(activity: EditHomeSiteActivity, host: String) {
        val bitmap: Bitmap? = withContext(Dispatchers.IO) { IconFetcher.fetch(host) }
        val text = activity.binding.url.text
        // The field's current text is normalized. A null result or an unparsable URI gives a null
        // host, which never equals host.
        val normalized = UrlUtils.normalize(text?.toString() ?: "")
        val currentHost = if (normalized != null) {
            runCatching { Uri.parse(normalized).host }.getOrNull()
        } else {
            null
        }
        // Only show the icon if the user has not typed another site meanwhile
        if (bitmap != null && currentHost == host) {
            activity.binding.icon.setImageBitmap(bitmap)
        }
    }

    private suspend fun sendFeedback(activity: FeedbackDetailActivity, body: String): Any? {
        // The install id is fetched only when blank and is then kept on the activity for later
        // sends.
        if (activity.installId.isBlank()) {
            activity.installId = activity.settingsRepo.fetchInstallId()
        }
        // The body is cut to its first 4000 characters before serialization.
        val payload = JSONObject().put("device_id", activity.installId).put("body", body.take(4000)).toString()
        val bytes = payload.toByteArray(StandardCharsets.UTF_8)
        // The thread id is percent-encoded so it forms a single path segment.
        val threadId = Uri.encode(activity.threadId)
        return FeedbackApi.parseThread(
            FeedbackApi.requestWithFallback("POST", "/api/v1/feedback/threads/" + threadId + "/messages", bytes)
        )
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun handleSharingCommand(command: SharingCommand, upstream: Flow<Any?>, shared: MutableSharedFlow<Any?>) {
        // Under collectLatest, each new command cancels the previous handler. So STOP ends a
        // running collection without further work, and STOP_AND_RESET_REPLAY_CACHE also clears the
        // replay cache.
        when (command) {
            SharingCommand.START -> upstream.collect(shared)
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> shared.resetReplayCache()
        }
    }

    private suspend fun launchSharing(started: SharingStarted, upstream: Flow<Any?>, shared: MutableSharedFlow<Any?>) {
        // Eagerly collects at once. Lazily waits for the first subscriber and then collects
        // without stopping. Any other strategy is driven by its commands, with repeated commands
        // filtered out.
        when {
            started === SharingStarted.Eagerly -> upstream.collect(shared)
            started === SharingStarted.Lazily -> {
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }
            else -> started.command(shared.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest { handleSharingCommand(it, upstream, shared) }
        }
    }

    private suspend fun saveAccountSession(session: AccountSession, name: String, account: AuthAccount) {
        session.settings.dataStore.edit { prefs -> SettingsRepository.writeAccount(prefs, name, account.id) }
    }

    private suspend fun submitWithdraw(dialog: WithdrawDialog, target: String, amount: String) {
        val context: Context = dialog.activity
        val binding = dialog.binding
        try {
            // The withdraw request runs on IO; its returned amount fills the success message.
            val result = withContext(Dispatchers.IO) { dialog.requestWithdraw(amount, target) }
            Toast.makeText(
                context,
                context.getString(R.string.invite_withdraw_submitted, result.amount),
                Toast.LENGTH_SHORT
            ).show()
            // The input is cleared and the dialog reloaded only on success.
            binding.amountInput.setText("")
            dialog.reload()
        } catch (e: Exception) {
            Toast.makeText(context, e.message ?: context.getString(R.string.invite_withdraw_failed), Toast.LENGTH_SHORT).show()
        } finally {
            // The submit button is re-enabled on success and on failure.
            binding.submitButton.isEnabled = true
        }
    }

    suspend fun syncSettings(activity: MainActivity, update: SiteSettingsUpdate) {
        val host = update.host
        // The four per-host preferences are written before the whitelist is handled.
        SitePreferences.set(activity, host, BooleanPreference(3, update.adBlock))
        SitePreferences.set(activity, host, BooleanPreference(1, update.javaScript))
        SitePreferences.set(activity, host, BooleanPreference(2, update.popups))
        SitePreferences.set(activity, host, IntPreference(update.textZoom, 1))
        val settings = activity.defaultSiteSettings
        // A trusted host is added through HostSets.add. Otherwise the host is trimmed and
        // lowercased before removal, so " Example.COM " removes "example.com", and a blank host
        // leaves the set unchanged.
        val flags = if (update.trusted) {
            HostSets.add(host, settings.adBlockSiteWhitelist)
        } else {
            val normalized = host.trim().lowercase(Locale.ROOT)
            if (normalized.isNotEmpty()) settings.adBlockSiteWhitelist - normalized else settings.adBlockSiteWhitelist
        }
        // The selection is saved and the filter rebuilt only when the whitelist actually changed.
        if (flags != activity.defaultSiteSettings.adBlockSiteWhitelist) {
            activity.settingsRepo.saveSelectedKeys(flags)
            val updated = BrowserSettings.copy(settings, false, false, settings.searchEngine, settings.darkMode, false, flags, false, 0, 223)
            activity.defaultSiteSettings = updated
            // The filter is rebuilt from the updated settings' ad-block flag and the new
            // whitelist.
            AdBlockManager.setFilter(FilterConfig(updated.adBlockEnabled, flags))
        }
        // Site settings are applied on Main whether or not the whitelist changed.
        withContext(Dispatchers.Main) { activity.applySiteSettings(update) }
    }

    private suspend fun refreshMainList(activity: MainActivity, list: List<String>) {
        val current = activity.loadShortcuts()
        // The current and incoming shortcuts are merged, and at most the first 48 are passed on.
        val merged = ShortcutMerger.merge(current, list)
        ShortcutManager2.updateShortcuts(activity.lifecycleScope, activity, merged.take(48))
        activity.settingsRepo.markShortcutsUpdated()
        withContext(Dispatchers.Main) { activity.onShortcutsUpdated(merged, list) }
    }

    suspend fun refreshSecureDnsZones(activity: MainActivity) {
        // The presets before the refresh are kept to query with now and to compare against
        // afterwards.
        val before = activity.currentDnsPresets()
        queryAndRefresh(activity, before)
        // The whole zone refresh holds the SecureDnsPresets monitor, so concurrent callers wait
        // for one fetch to finish.
        synchronized(SecureDnsPresets) {
            if (!SecureDnsPresets.apiBase().isBlank()) {
                val appContext = activity.applicationContext
                SecureDnsPresets.loadCache(appContext)
                val now = SystemClock.elapsedRealtime()
                val lastFetch = SecureDnsPresets.lastFetchAt
                // Ask the zone endpoint at most every 15 minutes
                if (lastFetch == 0L || now - lastFetch >= 900000L) {
                    val cached = SecureDnsPresets.zones.get()
                    // apiBase is read again here; bases has at most one entry, with trailing
                    // slashes removed.
                    val bases = if (SecureDnsPresets.apiBase().isBlank()) {
                        emptyList()
                    } else {
                        listOf(SecureDnsPresets.apiBase().trimEnd('/'))
                    }
                    var failed = false
                    for (base in bases) {
                        val zones = SecureDnsPresets.fetchZones("$base/api/v1/zones")
                        // A null or empty result marks the attempt failed. A non-empty result
                        // updates lastFetchAt before the comparison, so an unchanged list or a
                        // failed write also restarts the interval.
                        if (zones != null) {
                            if (zones.isNotEmpty()) {
                                SecureDnsPresets.lastFetchAt = SystemClock.elapsedRealtime()
                                // An unchanged list is neither written nor stored again.
                                if (cached != null && cached == zones) {
                                    Log.i("SecureDnsPresets", "zone \u5217\u8868\u672a\u53d8\uff08${zones.size}\uff09")
                                    return@synchronized
                                }
                                // The disk cache is written before the in-memory zones are
                                // replaced; if the write fails, memory keeps the old list.
                                if (!SecureDnsPresets.writeCache(appContext, zones)) {
                                    Log.w("SecureDnsPresets", "\u5199\u5165 zone \u7f13\u5b58\u5931\u8d25")
                                    return@synchronized
                                }
                                SecureDnsPresets.zones.set(zones)
                                Log.i("SecureDnsPresets", "zone \u5217\u8868\u5df2\u66f4\u65b0\uff1a${zones.size} \u4e2a")
                                return@synchronized
                            }
                            Log.w("SecureDnsPresets", "zone \u5217\u8868\u4e3a\u7a7a\uff0c\u5ffd\u7565")
                        }
                        failed = true
                    }
                    // Failure is only logged; the cached or built-in zones stay in use.
                    if (failed) {
                        Log.w(
                            "SecureDnsPresets",
                            "\u6240\u6709\u8282\u70b9 zone \u63a5\u53e3\u5747\u4e0d\u53ef\u7528\uff0c\u7ee7\u7eed\u4f7f\u7528\u7f13\u5b58/\u5185\u7f6e\u5217\u8868"
                        )
                    }
                }
            }
        }
        DiscoverPreloader.prefetch(activity)
        val after = activity.currentDnsPresets()
        // The query is repeated only when the presets changed during the refresh.
        if (after != before) {
            queryAndRefresh(activity, after)
        }
        activity.applyDnsPresets(after)
        withContext(Dispatchers.Main) { activity.refreshDnsMenu() }
    }

    private suspend fun loadStoredEntry(activity: MainActivity, key: String, value: String) {
        val repo = activity.dataRepo
        // saveVisit runs inside runWithDiskCheck, using the repository's context.
        CacheHelper.VARIANT_4.runWithDiskCheck(repo.context) { repo.saveVisit(key, value) }
    }

    suspend fun reportAgeGateReward(activity: MainActivity, url: String) {
        try {
            // The invite is bound before the device id is fetched and the reward reported.
            CacheHelper.INVITE.bindInvite(activity, activity.settingsRepo)
            val deviceId = activity.settingsRepo.fetchInstallId()
            val outcome = RewardReporter.report(deviceId, url)
            // The report outcome is handed to a background task run on Main.immediate.
            withContext(Dispatchers.Main.immediate, BackgroundTask(activity, outcome, url, null, 6) as suspend CoroutineScope.() -> Any?)
        } catch (e: Exception) {
            // Any failure from binding, fetching or reporting runs a loader on Main.immediate for
            // url, then logs the exception.
            withContext(Dispatchers.Main.immediate, ImageFileLoader(activity, url, null, 22) as suspend CoroutineScope.() -> Any?)
            Log.w("AgeGateReward", "门禁广告奖励上报失败: $url", e)
        }
    }

    private suspend fun handleIntent(measurement: AdMeasurement, uri: Uri, event: InputEvent?) {
        // Passes uri and the optional input event unchanged to the client's register call.
        measurement.client.register(uri, event)
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers.
         */
        @JvmStatic
        suspend fun queryAndRefresh(activity: MainActivity, list: List<String>) {
            // The query runs on the caller's dispatcher; only the suggestion refresh switches to
            // Main.
            val r = activity.queryBookmarks(list)
            withContext(Dispatchers.Main) { activity.refreshSuggestions(r) }
        }
    }
}
