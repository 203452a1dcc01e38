/*
 * Multiplexing Runnable that carries two untyped operands and a kind; run switches on the kind,
 * casts first and second to the types that job needs and runs it, with kinds 0 to 28 each naming
 * one job and every other value falling to the surface request job. Jobs cover image results,
 * completion tracking, audio routing and session state, download notices, camera registry and
 * capture teardown, chat stream events, Crashlytics forwarding, DRM session acquisition and GL
 * surface setup. Kind 7 posts a new kind 8 instance, and kind 19 delegates to releaseResources.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import dev.qki.browser.MainActivity;
import dev.qki.browser.R;
import dev.qki.browser.ui.SafeRecyclerView;
import dev.qki.browser.ui.ai.ChatGptActivity;
import dev.qki.browser.ui.companion.CompanionChatActivity;

import io.legado.app.utils.AsyncFileHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.LogRecord;
import kotlinx.coroutines.Job;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Arguments come in the order first, second, kind; a mismatch between the kind and the operand
     * types surfaces as a ClassCastException in run.
     */
    public TaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ImageSource item = (ImageSource) this.first;
                ((ResultListener3) this.second).onResult(item);
                return;
            case 1:
                CompletionTracker tracker = (CompletionTracker) this.first;
                Runnable runnable = (Runnable) this.second;
                // The finally block marks the tracker done whether the runnable returns or throws.
                try {
                    runnable.run();
                    return;
                } finally {
                    tracker.markDone();
                }
            case 2:
                AsyncFileHandler.a((AsyncFileHandler) this.first, (LogRecord) this.second);
                return;
            case 3:
                // The gate fires before the lock is taken; inside the lock the latch count drops
                // and the runnable runs, so both happen while other users of that lock are held
                // off.
                SerialDispatcher dispatcher = (SerialDispatcher) this.first;
                DispatchRunnable2 dispatchRunnable2 = (DispatchRunnable2) this.second;
                ((PendingSignal) dispatcher.gate).fire();
                CountDownLatchHolder countDownLatchHolder = (CountDownLatchHolder) dispatcher.latchHolder;
                synchronized (countDownLatchHolder.lock) {
                    countDownLatchHolder.countDown();
                    dispatchRunnable2.run();
                }
                return;
            case 4:
                Context ctx = (Context) this.first;
                AudioCallback audioCallback = (AudioCallback) this.second;
                // The audio manager is stored in the shared static field before onReady, so the
                // callback can already read it.
                AudioManagerProvider.audioManager = (AudioManager) ctx.getSystemService("audio");
                audioCallback.onReady();
                return;
            case 5:
                AudioSinkListener sinkListener = (AudioSinkListener) this.first;
                synchronized ((Counters) this.second) {
                }
                PlayerHolder player = sinkListener.player;
                String tag = AudioConstants.TAG;
                AnalyticsDispatcher analytics = player.impl.analytics;
                // Reports to the analytics dispatcher with an event time for the queue's reading
                // period, passing the event number and the IndexedAction as given.
                analytics.dispatch(analytics.eventTimeFor((MediaPeriodKey) analytics.periodQueue.readingPeriod), 1013, new IndexedAction(6));
                return;
            case 6:
                AudioSinkListener sinkListener2 = (AudioSinkListener) this.first;
                FormatInfo formatInfo = (FormatInfo) this.second;
                PlayerHolder player2 = sinkListener2.player;
                String tag2 = AudioConstants.TAG;
                player2.impl.eventSink.post(formatInfo);
                return;
            case 7:
                ActivityBinding2 adBinding = (ActivityBinding2) this.first;
                AudioRouting audioRouting = (AudioRouting) this.second;
                // Only a non-null routed device is forwarded, as a kind 8 task posted to the
                // binding's handler, so the comparison below runs on that handler's thread.
                AudioDeviceInfo routedDevice = audioRouting.getRoutedDevice();
                if (routedDevice != null) {
                    ((Handler) adBinding.handler).post(new TaskRunnable(adBinding, routedDevice, 8));
                    return;
                }
                return;
            case 8:
                ActivityBinding2 adBinding2 = (ActivityBinding2) this.first;
                AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.second;
                if (((RoutingCallback) adBinding2.callback) != null) {
                    StateCell deviceState = ((RouteController) ((BoundCallback) adBinding2.holder).target).deviceState;
                    // Nothing changes when no device state exists or the device equals the stored
                    // one; otherwise the new device is stored first and capabilities are
                    // recomputed for it.
                    if (deviceState != null && !audioDeviceInfo.equals((AudioDeviceInfo) deviceState.state)) {
                        deviceState.state = audioDeviceInfo;
                        deviceState.update(AudioCapabilities.getCapabilities((Context) deviceState.context, (AudioAttributes) deviceState.attributes, audioDeviceInfo));
                    }
                    return;
                }
                return;
            case 9:
                AudioSessionHolder audioSessionHolder = (AudioSessionHolder) this.first;
                // The function maps the old state to the new one, which is stored before any
                // notification is posted.
                Object newState = audioSessionHolder.state = ((StateFunction) this.second).apply(audioSessionHolder.state);
                StateRunnable stateRunnable = new StateRunnable(audioSessionHolder, newState, 1);
                MainThreadHandler mainThreadHandler = (MainThreadHandler) audioSessionHolder.handler;
                // If the main handler's looper thread has died the post is skipped, leaving the
                // new state stored but unannounced.
                if (mainThreadHandler.handler.getLooper().getThread().isAlive()) {
                    mainThreadHandler.post(stateRunnable);
                    return;
                }
                return;
            case 10:
                ActivityHolder downloadControllerInit = (ActivityHolder) this.first;
                String str = (String) this.second;
                downloadControllerInit.getClass();
                MainActivity mainActivity = downloadControllerInit.activity;
                int i = MainActivity.DEFAULT_FLAG;
                // Nothing is shown once the activity is finishing.
                if (!mainActivity.isFinishing()) {
                    // The banner stored in backgroundTask is dismissed first, so this banner
                    // replaces it.
                    Snackbar transientBar = mainActivity.backgroundTask;
                    if (transientBar != null) {
                        transientBar.dismiss();
                    }
                    String string = mainActivity.getString(R.string.download_preparing_named, str);
                    string.getClass();
                    ActivityMainBinding activityMainBinding = mainActivity.binding;
                    if (activityMainBinding == null) {
                        RuntimeChecks.throwUninitialized("binding");
                        throw null;
                    }
                    // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the banner stays until
                    // dismissed; each binding read throws through throwUninitialized if binding is
                    // still null.
                    Snackbar banner = Snackbar.make(activityMainBinding.root, string, -2);
                    ActivityMainBinding activityMainBinding2 = mainActivity.binding;
                    if (activityMainBinding2 == null) {
                        RuntimeChecks.throwUninitialized("binding");
                        throw null;
                    }
                    // Visibility 0 is View.VISIBLE; the banner is anchored above the bottom bar
                    // only while the bar shows.
                    if (activityMainBinding2.bottomBar.getVisibility() == 0) {
                        ActivityMainBinding activityMainBinding3 = mainActivity.binding;
                        if (activityMainBinding3 == null) {
                            RuntimeChecks.throwUninitialized("binding");
                            throw null;
                        }
                        banner.setAnchorView(activityMainBinding3.bottomBar);
                    }
                    mainActivity.dialogShowing = true;
                    Snackbar.Callback bannerCallback = new Snackbar.Callback();
                    banner.addCallback(bannerCallback);
                    banner.show();
                    // Storing the banner lets the next call dismiss it.
                    mainActivity.backgroundTask = banner;
                    return;
                }
                return;
            case 11:
                Context context = (Context) this.first;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, context.getString(R.string.download_complete_named, (String) this.second), 0).show();
                return;
            case 12:
                Context context2 = (Context) this.first;
                Exception exc = (Exception) this.second;
                String message = exc.getMessage();
                // A null exception message becomes an empty string, so the format argument is
                // never null; the toast uses Toast.LENGTH_LONG.
                if (message == null) {
                    message = "";
                }
                Toast.makeText(context2, context2.getString(R.string.download_failed, message), 1).show();
                return;
            case 13:
                CaptureCallbackWrapper captureWrapper = (CaptureCallbackWrapper) this.first;
                CameraCaptureSession session = (CameraCaptureSession) this.second;
                // Forwards an abort to the wrapped callback, using -1 as the sequence id.
                captureWrapper.callback.onCaptureSequenceAborted(session, -1);
                return;
            case 14:
                ConfigRemover configRemover = (ConfigRemover) this.first;
                Set set = (Set) this.second;
                ActivityBinding activityBinding = configRemover.registry;
                // Must run on the main thread; removal then happens under the registry lock.
                Threads.checkMainThread();
                synchronized (activityBinding.lock) {
                    for (KeyedEntry removed : (Set<KeyedEntry>) set) {
                        // Matches are collected first and removed afterwards, because removing
                        // from the HashMap while iterating its key set would throw
                        // ConcurrentModificationException.
                        Iterable keys = ((HashMap) activityBinding.entries).keySet();
                        ArrayList matches = new ArrayList();
                        for (Object key : keys) {
                            // Entries match by key field, not by identity: removing an entry keyed
                            // "a" drops every stored entry keyed "a", say two of three, and keeps
                            // the rest.
                            if (((KeyedEntry) key).key.equals(removed.key)) {
                                matches.add(key);
                            }
                        }
                        int size = matches.size();
                        int index = 0;
                        while (index < size) {
                            Object match = matches.get(index);
                            index++;
                            ((HashMap) activityBinding.entries).remove((KeyedEntry) match);
                        }
                    }
                }
                return;
            case 15:
                CameraInstance cameraInstance = (CameraInstance) this.first;
                ValueObserver valueObserver = (ValueObserver) this.second;
                cameraInstance.getCameraInfo().getStateSource().accept(valueObserver);
                return;
            case 16:
                ConfigTargetOwner configOwner = (ConfigTargetOwner) this.first;
                ConfigUpdate configUpdate = (ConfigUpdate) this.second;
                configOwner.getTarget().submit(configUpdate);
                return;
            case 17:
                CameraRegistry cameraRegistry = (CameraRegistry) this.first;
                CameraInstance cameraInstance2 = (CameraInstance) this.second;
                // When removing this camera leaves the active set empty, the release completer is
                // completed with null and both completer and future are cleared; getClass requires
                // the completer to be present at that point.
                synchronized (cameraRegistry.lock) {
                    cameraRegistry.active.remove(cameraInstance2);
                    if (cameraRegistry.active.isEmpty()) {
                        cameraRegistry.releaseCompleter.getClass();
                        cameraRegistry.releaseCompleter.set(null);
                        cameraRegistry.releaseCompleter = null;
                        cameraRegistry.releaseFuture = null;
                    }
                }
                return;
            case 18:
                ((ObjectConsumer) this.first).accept((Item) this.second);
                return;
            case 19:
                releaseResources();
                return;
            case 20:
                ChatGptActivity chatGptActivity = (ChatGptActivity) this.first;
                ChatEvent chatEvent = (ChatEvent) this.second;
                int flag = ChatGptActivity.DEFAULT_FLAG;
                // Events arriving after the activity is finishing or destroyed are dropped.
                if (!chatGptActivity.isFinishing() && !chatGptActivity.isDestroyed()) {
                    if (chatEvent instanceof ChatMeta) {
                        ChatMeta meta = (ChatMeta) chatEvent;
                        String unitPrice = meta.unitPrice;
                        String credits = meta.credits;
                        String modelLabel = meta.modelLabel;
                        String modelId = meta.modelId;
                        // Only non-blank metadata fields overwrite the current values.
                        if (!StringUtils.isBlank(credits)) {
                            chatGptActivity.setCredits(credits);
                        }
                        if (!StringUtils.isBlank(unitPrice)) {
                            chatGptActivity.setUnitPrice(unitPrice);
                        }
                        // A model id also sets the label, taken from the metadata when present or
                        // derived by ChatModels.displayName otherwise; for example, an id with a
                        // blank label gives displayName(id, ""). A label alone is applied only
                        // when no id came.
                        if (!StringUtils.isBlank(modelId)) {
                            chatGptActivity.setModelId(modelId);
                            chatGptActivity.setModelLabel(StringUtils.isBlank(modelLabel) ? ChatModels.displayName(modelId, "") : modelLabel);
                        } else if (!StringUtils.isBlank(modelLabel)) {
                            chatGptActivity.setModelLabel(modelLabel);
                        }
                        chatGptActivity.refreshTitle();
                        chatGptActivity.refreshControls();
                        return;
                    }
                    if (chatEvent instanceof ChatDelta) {
                        // Deltas count only while a reply is awaited, and are appended to the last
                        // message only when its role is assistant; scrolling passes false here and
                        // true on completion.
                        if (chatGptActivity.getAwaitingReply()) {
                            String text = ((ChatDelta) chatEvent).text;
                            ChatMessage lastMessage = (ChatMessage) CollectionUtils.lastOrNull(chatGptActivity.getMessages());
                            if (lastMessage != null && RuntimeChecks.areEqual(lastMessage.role, "assistant")) {
                                lastMessage.content = Checks.concat(lastMessage.content, text);
                                chatGptActivity.scrollToBottom(false);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    if (chatEvent instanceof ChatError) {
                        // An error while awaiting replaces the last reply text with the error
                        // message, clears the dirty flag and refreshes the balance.
                        if (chatGptActivity.getAwaitingReply()) {
                            chatGptActivity.setTextDirty(false);
                            chatGptActivity.updateLastReply(((ChatError) chatEvent).message);
                            chatGptActivity.fetchBalance(false);
                            return;
                        }
                        return;
                    }
                    if (chatEvent instanceof ChatDone) {
                        String remaining = ((ChatDone) chatEvent).credits;
                        // Credits from the completion update the title and controls even when no
                        // reply is awaited.
                        if (!StringUtils.isBlank(remaining)) {
                            chatGptActivity.setCredits(remaining);
                            chatGptActivity.refreshTitle();
                            chatGptActivity.refreshControls();
                        }
                        if (chatGptActivity.getAwaitingReply()) {
                            chatGptActivity.scrollToBottom(true);
                            chatGptActivity.fetchBalance(false);
                            return;
                        }
                        return;
                    }
                    // Any other event subtype is rejected through throwInternalError.
                    ExceptionThrower.throwInternalError();
                    return;
                }
                return;
            case 21:
                ((EventSender) this.first).dispatch((DispatchEvent) this.second);
                return;
            case 22:
                CompanionUiState chatState = (CompanionUiState) this.first;
                CompanionChatActivity companionChatActivity = (CompanionChatActivity) this.second;
                List list = chatState.messages;
                // An empty message list skips scrolling; otherwise the list is scrolled to the
                // index given by SingletonList.lastIndex.
                if (!list.isEmpty()) {
                    CompanionChatBinding companionBinding = companionChatActivity.binding;
                    if (companionBinding == null) {
                        RuntimeChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ((SafeRecyclerView) companionBinding.messageList).scrollToPosition(SingletonList.lastIndex(list));
                    return;
                }
                return;
            case 23:
                UpdateTarget contextHolder = (UpdateTarget) this.first;
                UpdateRequest updateRequest = (UpdateRequest) this.second;
                // The update is not applied here but wrapped in a PendingUpdate and posted to the
                // target.
                contextHolder.target.post(new PendingUpdate(updateRequest, contextHolder));
                return;
            // Kinds 24 to 26 forward custom keys, an exception and a log line to Crashlytics.
            case 24:
                ((CrashlyticsCore) this.first).setCustomKeys((Map) this.second);
                return;
            case 25:
                ((CrashlyticsCore) this.first).logException((Throwable) this.second);
                return;
            case 26:
                ((CrashlyticsCore) this.first).log((String) this.second);
                return;
            case 27:
                CancelableTask cancelableTask = (CancelableTask) this.first;
                TrackFormat trackFormat = (TrackFormat) this.second;
                DrmSessionOwner sessionManager = cancelableTask.owner;
                // A session is acquired only while the owner still holds references and this task
                // has not been released; the task is then added to the owner's references.
                if (sessionManager.refCount != 0 && !cancelableTask.released) {
                    Looper looper = sessionManager.playbackLooper;
                    // getClass makes a null playback looper fail here rather than inside
                    // acquireSession.
                    looper.getClass();
                    cancelableTask.session = sessionManager.acquireSession(looper, cancelableTask.eventDispatcher, trackFormat, false);
                    sessionManager.references.add(cancelableTask);
                    return;
                }
                return;
            case 28:
                ViewStateHandler viewStateHandler = (ViewStateHandler) this.first;
                SurfaceOutput surfaceOutput = (SurfaceOutput) this.second;
                // The output hands back a surface tied to an OutputReleaseCallback run on the
                // handler's executor; the renderer registers it and the map records it per output.
                Surface outputSurface = surfaceOutput.getSurface(viewStateHandler.executor, new OutputReleaseCallback(viewStateHandler, surfaceOutput, 1));
                viewStateHandler.renderer.registerOutput(outputSurface);
                viewStateHandler.outputSurfaces.put(surfaceOutput, outputSurface);
                return;
            default:
                ViewStateHandler viewStateHandler2 = (ViewStateHandler) this.first;
                SurfaceRequestHandle surfaceRequest = (SurfaceRequestHandle) this.second;
                // The counter is raised before the renderer checks, so it is incremented even if
                // those checks throw.
                viewStateHandler2.pendingCount++;
                GlRenderer renderer = viewStateHandler2.renderer;
                GlChecks.checkState(renderer.ready, true);
                GlChecks.checkNotNull(renderer.glContext);
                // The SurfaceTexture draws into the renderer's texture and is sized to the
                // requested resolution, so a 1280x720 request gives a 1280x720 default buffer.
                int textureId = renderer.textureId;
                SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                Size size = surfaceRequest.resolution;
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                SerialExecutor executor = viewStateHandler2.executor;
                // The listener is registered before the surface is provided, and the frame
                // listener is set last, on the handler's frameHandler.
                surfaceRequest.addListener(executor, new IndexedCallback(viewStateHandler2, surfaceRequest, 4));
                surfaceRequest.provideSurface(surface, executor, new SurfaceReleaseCallback(viewStateHandler2, surfaceRequest, surfaceTexture, surface));
                surfaceTexture.setOnFrameAvailableListener(viewStateHandler2, viewStateHandler2.frameHandler);
                return;
        }
    }

    /**
     * Tears down camera presence tracking and the handler thread, then completes the completer
     * with null; the presence steps run only when stopped was still false, but the thread shutdown
     * and the completion run on every call.
     */
    private final void releaseResources() {
        ImageCaptureTarget captureTarget = (ImageCaptureTarget) this.first;
        CompleterHandle completer = (CompleterHandle) this.second;
        PipePresenceSource presence = captureTarget.presence;
        // Only a call that finds stopped false proceeds, and it sets stopped to true in the same
        // atomic step.
        if (!((AtomicBoolean) presence.stopped).getAndSet(true)) {
            CameraStateTracker frameTracker = (CameraStateTracker) presence.tracker;
            frameTracker.getClass();
            frameTracker.active = false;
            // The tracker is marked inactive before its state is cleared under its lock.
            synchronized (frameTracker.lock) {
                frameTracker.current = null;
                frameTracker.count = 0;
                frameTracker.entries.clear();
            }
            StateCell cameraIdFlow = (StateCell) presence.cameraIdFlow;
            cameraIdFlow.getClass();
            Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
            // compareAndSet ensures the collection job is cancelled by one caller only; the
            // pending reference is cleared afterwards.
            if (((AtomicBoolean) cameraIdFlow.state).compareAndSet(true, false)) {
                Job job = (Job) cameraIdFlow.pending;
                if (job != null) {
                    job.cancel((java.util.concurrent.CancellationException) null);
                }
                cameraIdFlow.pending = null;
            }
            // The client is only closed when isInitialized reports it was created.
            if (((LazyValue) presence.lazyClient).isInitialized()) {
                PipeSessionHandle sessionHandle = (PipeSessionHandle) ((LazyValue) presence.lazyClient).getValue();
                synchronized (sessionHandle.lock) {
                    // Closing twice throws IllegalStateException; the owner's resource is released
                    // before closed is set.
                    if (sessionHandle.closed) {
                        throw new IllegalStateException("Check failed.");
                    }
                    ((ReleasableResource) sessionHandle.owner.ref.get()).release();
                    sessionHandle.closed = true;
                }
            }
        }
        // With a handler thread, a SynchronizedScheduledExecutor is shut down under its own lock
        // unless it is already shut down, then the thread quits.
        if (captureTarget.handlerThread != null) {
            Executor executor = captureTarget.executor;
            if (executor instanceof SynchronizedScheduledExecutor) {
                SynchronizedScheduledExecutor synchronizedScheduledExecutor = (SynchronizedScheduledExecutor) executor;
                Object obj = synchronizedScheduledExecutor.lock;
                synchronized (obj) {
                    if (!synchronizedScheduledExecutor.executor.isShutdown()) {
                        synchronizedScheduledExecutor.executor.shutdown();
                    }
                }
            }
            captureTarget.handlerThread.quit();
        }
        // Completion happens on every call, even when teardown was already done.
        completer.set(null);
    }

}
