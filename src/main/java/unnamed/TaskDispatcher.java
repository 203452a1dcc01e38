package unnamed;

import android.app.Application;
import android.content.Context;
import android.media.AudioTrack;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import dev.qki.browser.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import com.google.common.collect.ImmutableList;
import kotlin.collections.EmptyList;
import kotlin.Result.Failure;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public TaskDispatcher(ResponseSink callbackSink, DataMapper dataMapper, Listener listener, Object payload, int kind) {
        this.kind = kind;
        this.firstArg = callbackSink;
        this.secondArg = listener;
        this.thirdArg = payload;
    }

    public TaskDispatcher(int kind, Object firstArg, Object secondArg, Object thirdArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    public TaskDispatcher(CrashlyticsCore crashlyticsCore, Throwable throwable, Map map) {
        this.kind = 6;
        this.secondArg = crashlyticsCore;
        this.firstArg = throwable;
        this.thirdArg = map;
    }

    public TaskDispatcher(MusicUrlResolver musicUrlResolver, String callbackId, Throwable error) {
        this.kind = 13;
        this.secondArg = musicUrlResolver;
        this.thirdArg = callbackId;
        this.firstArg = error;
    }

    private final void showSessionNotice() {
        MainActivity mainActivity = (MainActivity) this.firstArg;
        String tabId = (String) this.secondArg;
        String expectedUrl = (String) this.thirdArg;
        int flag = MainActivity.DEFAULT_FLAG;
        if (mainActivity.isSessionActive()) {
            TabStore browserSession = mainActivity.session;
            if (browserSession == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            if (Intrinsics.areEqual(browserSession.getActiveTab().id, tabId)) {
                String url = AdBlockUtils.readPendingUrl(mainActivity);
                if (!StringUtils.isBlank(url) && (StringUtils.isBlank(expectedUrl) || AgeGateAdSite.matches(expectedUrl, url))) {
                    Object lock = ClickThrottleState.LOCK;
                    int intervalSeconds = AdBlockUtils.readIntervalSeconds(mainActivity);
                    // Only fire for the pending tab, within 2s of the request and after the throttle interval.
                    synchronized (ClickThrottleState.LOCK) {
                        if (!tabId.equals(ClickThrottleState.pendingId)) {
                            return;
                        }
                        long now = SystemClock.elapsedRealtime();
                        if (now - ClickThrottleState.pendingTime > 2000) {
                            return;
                        }
                        long sinceLastFire = now - ClickThrottleState.lastFireTime;
                        if (sinceLastFire < (intervalSeconds <= 0 ? 400L : intervalSeconds * 1000L)) {
                            return;
                        }
                        ClickThrottleState.lastFireTime = now;
                        ClickThrottleState.pendingId = null;
                        ClickThrottleState.pendingTime = 0L;
                    }
                    mainActivity.openNewTab(url);
                }
            }
        }
    }

    @Override
    public final void run() {
        int taskKind = this.kind;
        PlaybackSessionWrapper playbackSessionWrapper = null;
        Object match = null;
        switch (taskKind) {
            case 0:
                Throwable failure = (Throwable) this.firstArg;
                ResultListener4 resultListener4 = (ResultListener4) this.secondArg;
                List results = (List) this.thirdArg;
                if (failure != null) {
                    resultListener4.callback.onError(failure);
                    return;
                } else {
                    resultListener4.callback.onResult(results);
                    return;
                }
            case 1:
                CompletableFuture completableFuture = (CompletableFuture) this.firstArg;
                Application application = (Application) this.secondArg;
                Set selectedIds = (Set) this.thirdArg;
                try {
                    completableFuture.complete(AdBlockManager.loadFilterLists(application, selectedIds));
                    return;
                } catch (Exception e) {
                    Log.e("AdBlock", "手动刷新广告列表失败", e);
                    List filterIds;
                    if (selectedIds != null) {
                        filterIds = CollectionUtils.toList(selectedIds);
                    } else {
                        Iterable iterable = SubscriptionList.SUBSCRIPTIONS;
                        ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(iterable, 10));
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            arrayList.add(((AdBlockSubscription) it.next()).id);
                        }
                        filterIds = arrayList;
                    }
                    EmptyList empty = EmptyList.INSTANCE;
                    completableFuture.complete(new FilterRefreshResult(empty, empty, filterIds));
                    return;
                }
            case 2:
                AudioTrack audioTrack = (AudioTrack) this.firstArg;
                Handler handler = (Handler) this.secondArg;
                ReleaseCallback releaseCallback = (ReleaseCallback) this.thirdArg;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    Thread looperThread = handler.getLooper().getThread();
                    if (looperThread.isAlive()) {
                        handler.post(new DispatchRunnable(releaseCallback, 8));
                    }
                    synchronized (ExecutorPool.LOCK) {
                        int remaining = ExecutorPool.activeReleases - 1;
                        ExecutorPool.activeReleases = remaining;
                        if (remaining == 0) {
                            ExecutorService executorService = ExecutorPool.releaseExecutor;
                            executorService.getClass();
                            executorService.shutdown();
                            ExecutorPool.releaseExecutor = null;
                        }
                    }
                }
            case 3:
                ((ResponseSink) this.firstArg).onResponse(DataMapper.idOf((Listener) this.secondArg), (ResponseCallback2) this.thirdArg);
                return;
            case 4:
                ((ResponseSink) this.firstArg).onUpdate(DataMapper.idOf((Listener) this.secondArg), (UpdateChecker) this.thirdArg);
                return;
            case 5:
                ArrayList providers = (ArrayList) this.firstArg;
                ClientCallback clientCallback = (ClientCallback) this.secondArg;
                String deviceId = (String) this.thirdArg;
                try {
                    int size = providers.size();
                    for (int index = 0; index < size; index++) {
                        Object next = providers.get(index);
                        if (Intrinsics.areEqual(((CameraInfoProvider) next).getDeviceId(), deviceId)) {
                            match = next;
                            break;
                        }
                    }
                    CameraInfoProvider cameraInfoProvider = (CameraInfoProvider) match;
                    if (cameraInfoProvider != null) {
                        Controller controller = cameraInfoProvider.getController();
                        if (controller != null) {
                            controller.register(clientCallback);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (IllegalArgumentException unused) {
                    return;
                }
            case 6:
                ((CrashlyticsCore) this.secondArg).logException((Throwable) this.firstArg, (Map) this.thirdArg);
                return;
            case 7:
                ViewStateHandler viewStateHandler = (ViewStateHandler) this.firstArg;
                Runnable runnable = (Runnable) this.secondArg;
                Runnable runnable2 = (Runnable) this.thirdArg;
                if (viewStateHandler.isActive) {
                    runnable.run();
                    return;
                } else {
                    runnable2.run();
                    return;
                }
            case 8:
                WindowPeriodKey requestKey = (WindowPeriodKey) this.firstArg;
                ((RequestHandler) this.secondArg).onError(requestKey.index, requestKey.segment, (Exception) this.thirdArg);
                return;
            case 9:
                WindowPeriodKey requestKey2 = (WindowPeriodKey) this.firstArg;
                ((RequestHandler) this.secondArg).onReady(requestKey2.index, requestKey2.segment, (SharedFactory) this.thirdArg);
                return;
            case 10:
                ScrollController scrollController = (ScrollController) this.firstArg;
                Runnable runnable3 = (Runnable) this.secondArg;
                Runnable runnable4 = (Runnable) this.thirdArg;
                if (scrollController.isScrolling) {
                    runnable3.run();
                    return;
                } else {
                    runnable4.run();
                    return;
                }
            case 11:
                EmojiInitConfig emojiInitConfig = (EmojiInitConfig) this.firstArg;
                EmojiCallback emojiCallback = (EmojiCallback) this.secondArg;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.thirdArg;
                try {
                    FontProvider fontProvider = FontProviderLoader.create(emojiInitConfig.context);
                    if (fontProvider != null) {
                        MetadataLoader metadataLoader = (MetadataLoader) fontProvider.loader;
                        FontLoader fontLoader = (FontLoader) metadataLoader;
                        synchronized (fontLoader.lock) {
                            fontLoader.executor = threadPoolExecutor;
                        }
                        FontCallbackWrapper fontCallbackWrapper = new FontCallbackWrapper(emojiCallback, threadPoolExecutor);
                        ((MetadataLoader) fontProvider.loader).load(fontCallbackWrapper);
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th3) {
                    emojiCallback.onFailed(th3);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 12:
                Context context = (Context) this.firstArg;
                AudioSessionTask audioSessionTask = (AudioSessionTask) this.secondArg;
                MediaSessionLock mediaSessionLock = (MediaSessionLock) this.thirdArg;
                MediaMetricsManager mediaMetricsManager = (MediaMetricsManager) context.getSystemService("media_metrics");
                if (mediaMetricsManager != null) {
                    playbackSessionWrapper = new PlaybackSessionWrapper(context, mediaMetricsManager.createPlaybackSession());
                    match = playbackSessionWrapper;
                }
                if (match != null) {
                    EventDispatcher eventDispatcher = audioSessionTask.eventDispatcher;
                    eventDispatcher.getClass();
                    eventDispatcher.listeners.add(match);
                    LogSessionId sessionId = playbackSessionWrapper.playbackSession.getSessionId();
                    synchronized (mediaSessionLock) {
                        SessionHolder sessionHolder = mediaSessionLock.holder;
                        LogSessionId logSessionId = (LogSessionId) sessionHolder.sessionId;
                        CheckUtils.checkState(LogSessionUtils.isNone(logSessionId));
                        sessionHolder.sessionId = sessionId;
                    }
                    return;
                }
                AppLogger2.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
                return;
            case 13:
                MusicUrlResolver musicUrlResolver = (MusicUrlResolver) this.secondArg;
                String callbackId = (String) this.thirdArg;
                Throwable requestError = (Throwable) this.firstArg;
                WebView webView = musicUrlResolver.getCachedWebView();
                if (webView != null) {
                    String quotedId = JSONObject.quote(callbackId);
                    String message = requestError.getMessage();
                    webView.evaluateJavascript(StringConcat.concat("window.__lxHttpCallback(", quotedId, ", ",
                            JSONObject.quote(message == null ? "error" : message), ")"), null);
                    return;
                }
                return;
            case 14:
                showSessionNotice();
                return;
            case 15:
                PlayerContext playerContext = (PlayerContext) this.firstArg;
                EventListener2 eventListener2 = (EventListener2) this.secondArg;
                SegmentInfo segmentInfo = (SegmentInfo) this.thirdArg;
                EventDispatcher eventDispatcher2 = playerContext.eventDispatcher;
                SegmentList segments = eventListener2.getSegments();
                MediaSourceConfig mediaSourceConfig = eventDispatcher2.queueTracker;
                PlayerControl playerControl = eventDispatcher2.player;
                playerControl.getClass();
                mediaSourceConfig.periodQueue = ImmutableList.copyOf(segments);
                if (!segments.isEmpty()) {
                    mediaSourceConfig.playingPeriod = (SegmentInfo) segments.get(0);
                    segmentInfo.getClass();
                    mediaSourceConfig.readingPeriod = segmentInfo;
                }
                if (mediaSourceConfig.currentPeriod == null) {
                    mediaSourceConfig.currentPeriod = MediaSourceConfig.findCurrentPeriod(playerControl, (ImmutableList) mediaSourceConfig.periodQueue, (SegmentInfo) mediaSourceConfig.playingPeriod, (ClockSource) mediaSourceConfig.timelinePeriod);
                }
                mediaSourceConfig.updateTimelines(playerControl.getTimeline());
                return;
            case 16:
                KeyEventTracker keyEventTracker = (KeyEventTracker) this.firstArg;
                KeyEventInfo keyEventInfo = (KeyEventInfo) this.secondArg;
                KeyEvent keyEvent = (KeyEvent) this.thirdArg;
                KeyEventHandler keyEventHandler = keyEventTracker.handler;
                if (keyEventHandler.handles(keyEventInfo)) {
                    keyEventHandler.dispatch(keyEvent, false, false);
                } else {
                    ActionQueue actionQueue = keyEventHandler.actionQueue;
                    KeyEventTarget keyEventTarget = keyEventInfo.target;
                    keyEventTarget.getClass();
                    actionQueue.getClass();
                    actionQueue.enqueue(1, new ActionRunnable3(actionQueue, 9), keyEventTarget, true);
                }
                keyEventTracker.pendingEvent = null;
                return;
            case 17:
                KeyEventHandler keyEventHandler2 = (KeyEventHandler) this.firstArg;
                FocusChange focusChange = (FocusChange) this.thirdArg;
                if (!keyEventHandler2.isReleased()) {
                    SelectionUtils.dispatch(keyEventHandler2.selection, focusChange);
                    return;
                }
                return;
            case 18:
                PairRequestHandler pairRequestHandler = (PairRequestHandler) this.firstArg;
                Pair pair = (Pair) this.secondArg;
                Exception exc = (Exception) this.thirdArg;
                RequestHandler requestHandler = pairRequestHandler.owner.requestHandler;
                SegmentInfo segmentInfo2 = (SegmentInfo) pair.second;
                requestHandler.onError((Integer) pair.first, segmentInfo2, exc);
                return;
            case 19:
                PairRequestHandler pairRequestHandler2 = (PairRequestHandler) this.firstArg;
                Pair pair2 = (Pair) this.secondArg;
                ResponseData responseData = (ResponseData) this.thirdArg;
                RequestHandler requestHandler2 = pairRequestHandler2.owner.requestHandler;
                SegmentInfo segmentInfo3 = (SegmentInfo) pair2.second;
                requestHandler2.onData((Integer) pair2.first, segmentInfo3, responseData);
                return;
            case 20:
                PairRequestHandler pairRequestHandler3 = (PairRequestHandler) this.firstArg;
                Pair pair3 = (Pair) this.secondArg;
                SharedFactory sharedFactory = (SharedFactory) this.thirdArg;
                RequestHandler requestHandler3 = pairRequestHandler3.owner.requestHandler;
                SegmentInfo segmentInfo4 = (SegmentInfo) pair3.second;
                requestHandler3.onReady((Integer) pair3.first, segmentInfo4, sharedFactory);
                return;
            case 21:
                String reportKey = (String) this.firstArg;
                String reportTarget = (String) this.secondArg;
                Long reportId = (Long) this.thirdArg;
                Object outcome;
                try {
                    SiteClickReporter.report(reportId, reportKey, reportTarget);
                    outcome = Unit.INSTANCE;
                } catch (Throwable th5) {
                    outcome = new Failure(th5);
                }
                Throwable reportError = Result2.exceptionOrNull(outcome);
                if (reportError != null) {
                    Log.w("SiteClick", "点击上报异常", reportError);
                    return;
                }
                return;
            case 22:
                ((SubscriberDeliverer) this.firstArg).deliver((Subscriber) this.secondArg, (Map.Entry) this.thirdArg);
                return;
            case 23:
                SurfaceRequestHolder surfaceRequestHolder = (SurfaceRequestHolder) this.firstArg;
                SurfaceRequest2 surfaceRequest2 = (SurfaceRequest2) this.secondArg;
                SurfaceRequestConsumer surfaceRequestConsumer = (SurfaceRequestConsumer) this.thirdArg;
                SurfaceViewImpl surfaceViewImpl = surfaceRequestHolder.requestCallback;
                surfaceViewImpl.cancelPreviousRequest();
                if (surfaceViewImpl.needsInvalidate) {
                    surfaceViewImpl.needsInvalidate = false;
                    surfaceRequest2.invalidate();
                    surfaceRequest2.completer.set(null);
                    return;
                } else {
                    surfaceViewImpl.surfaceRequest = surfaceRequest2;
                    surfaceViewImpl.surfaceListener = surfaceRequestConsumer;
                    Size size = surfaceRequest2.resolution;
                    surfaceViewImpl.targetSize = size;
                    surfaceViewImpl.surfaceProvided = false;
                    if (!surfaceViewImpl.tryToComplete()) {
                        AppLogger.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                        surfaceViewImpl.owner.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                        return;
                    }
                    return;
                }
            case 24:
                ExecutionFuture executionFuture = (ExecutionFuture) this.firstArg;
                AppSettingsHolder futureBase = (AppSettingsHolder) this.secondArg;
                Mapper2 mapper2 = (Mapper2) this.thirdArg;
                Object result;
                try {
                    result = FutureUtils.getDone(executionFuture);
                } catch (CancellationException unused3) {
                    futureBase.cancel(false);
                    return;
                } catch (ExecutionException e2) {
                    Throwable cause = e2.getCause();
                    if (cause == null) {
                        cause = e2;
                    }
                    futureBase.setException(cause);
                    return;
                } catch (RuntimeException e3) {
                    futureBase.setException(e3);
                    return;
                } catch (Error e4) {
                    futureBase.setException(e4);
                    return;
                }
                try {
                    futureBase.set(mapper2.apply(result));
                } catch (Throwable th6) {
                    futureBase.setException(th6);
                }
                return;
            default:
                AppSettingsHolder appSettingsHolder = (AppSettingsHolder) this.firstArg;
                DispatchRunnable2 dispatchRunnable2 = (DispatchRunnable2) this.secondArg;
                SignalValue signalValue = (SignalValue) this.thirdArg;
                try {
                    if (!appSettingsHolder.isCancelled()) {
                        dispatchRunnable2.run();
                        appSettingsHolder.set(signalValue);
                    }
                    return;
                } catch (Throwable th7) {
                    appSettingsHolder.setException(th7);
                    return;
                }
        }
    }
}
