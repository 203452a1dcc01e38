/*
 * Runs one of many unrelated deferred tasks on a target object, chosen by an integer kind given
 * with that target at construction. run switches on kind and casts target to the type the case
 * needs. Cases cover recreating an activity on different platform levels and loading ad-block
 * rules at startup. Others step spring animations one frame, count down a latch, unregister a
 * receiver, scroll views, release listeners and obtain an audio session id. Any Throwable a case
 * raises, checked or not, is rethrown unchanged through sneakyThrow rather than wrapped.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Choreographer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import dev.qki.browser.ui.AdblockListsActivity;
import dev.qki.browser.BrowserApp;
import dev.qki.browser.ui.SafeRecyclerView;
import dev.qki.browser.ui.ai.ChatGptActivity;
import dev.qki.browser.ui.discover.DiscoverActivity;

import io.legado.app.utils.ACache;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run; any value above 28 or below 0 runs the audio-session default.
     */
    public final int kind;
    /**
     * The object the chosen case acts on; it must be of the type that case casts to, or run throws
     * ClassCastException.
     */
    public final Object target;

    public DispatchRunnable(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    ACache.ACacheManager.a((ACache.ACacheManager) this.target);
                    return;
                case 1:
                    Activity activity = (Activity) this.target;
                    // Nothing happens for an activity that is already finishing.
                    if (!activity.isFinishing()) {
                        Handler handler = RecreateHelper.handler;
                        Method method = RecreateHelper.recreateMethod;
                        // From API 28 the platform recreate is used directly and the reflective
                        // path is skipped.
                        if (Build.VERSION.SDK_INT >= 28) {
                            activity.recreate();
                            return;
                        }
                        // The reflective path is tried only when a stop method was found and, on
                        // API 26 and 27, the relaunch method too; otherwise control drops to the
                        // plain recreate at the end.
                        if (((Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) || method != null) && (RecreateHelper.stopMethod != null || RecreateHelper.legacyStopMethod != null)) {
                            try {
                                // Token and main-thread object are read reflectively from the
                                // activity; a null for either skips to the plain recreate below.
                                Object token = RecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object mainThread = RecreateHelper.mainThreadField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        RecreateLifecycleCallbacks recreateLifecycleCallbacks = new RecreateLifecycleCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(recreateLifecycleCallbacks);
                                        // Callbacks are registered and a task with the callbacks
                                        // and token is posted before recreating; posted work runs
                                        // only after this run returns.
                                        handler.post(new PostRecreateTask(recreateLifecycleCallbacks, token, 1));
                                        boolean isApi26Or27;
                                        // On API 26 and 27 the relaunch method is invoked
                                        // reflectively; on other levels the platform recreate is
                                        // used even after the callbacks are registered.
                                        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                                            isApi26Or27 = true;
                                        } else {
                                            isApi26Or27 = false;
                                        }
                                        try {
                                            if (isApi26Or27) {
                                                // The nine-element argument array must match the
                                                // relaunch method's parameters exactly, or invoke
                                                // throws and the catch below falls back to a plain
                                                // recreate.
                                                method.invoke(mainThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                                return;
                                            }
                                            activity.recreate();
                                            return;
                                        } finally {
                                            // Removal of the lifecycle callbacks is posted on
                                            // every exit from the try, including when invoke
                                            // throws.
                                            handler.post(new RemoveLifecycleCallbacksTask(application, recreateLifecycleCallbacks, 1));
                                        }
                                    }
                                }
                            } catch (Throwable ignored) {
                                // fall back to a plain recreate below
                            }
                        }
                        // Reached when the reflective path is skipped, finds a null token or main
                        // thread, or throws.
                        activity.recreate();
                        return;
                    }
                    return;
                case 2:
                    BrowserApp app = (BrowserApp) this.target;
                    // Base and custom rule texts are reread and combined under
                    // AdBlockManager.lock, so code holding the same lock sees both updated
                    // together.
                    synchronized (AdBlockManager.lock) {
                        AdBlockManager.baseRulesText.set(AdBlockManager.readPageRules(app));
                        AdBlockManager.customRulesText.set(AdblockListsActivity.readCustomRules(app));
                        AdBlockManager.compileCombinedRules();
                    }
                    // The cached install id is used when present; a loaded id is cached only when
                    // non-null, so a failed load is tried again on the next run, while setClientId
                    // may still receive null.
                    String clientId = InstallId.cached;
                    if (clientId == null) {
                        Context applicationContext = app.getApplicationContext();
                        clientId = InstallId.load(applicationContext);
                        if (clientId != null) {
                            InstallId.cached = clientId;
                        }
                    }
                    AdBlockManager.setClientId(clientId);
                    // First pass: the main list comes from the local cache, else from the bundled
                    // asset, and origin records which source was used.
                    String rules = AdBlockCache.loadCachedRules(app, EasyListSource.SUBSCRIPTION_EASYLIST);
                    String origin;
                    if (rules != null) {
                        origin = "cache";
                    } else {
                        // fall back to the rule list bundled in the assets
                        try (InputStream stream = app.getAssets().open("easylist.txt");
                             BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                            rules = ReaderUtils.readText(reader);
                        } catch (Exception e) {
                            Log.e("AdBlock", "\u672c\u5730\u89c4\u5219\u52a0\u8f7d\u5931\u8d25", e);
                            // A read failure leaves rules null, which sends the first load below
                            // to the supplemental fallback.
                            rules = null;
                        }
                        origin = "assets";
                    }
                    // The three further subscriptions are read only from the cache and may each be
                    // null.
                    AdBlockSubscription secondarySource = AntiAdblockKillerSource.SUBSCRIPTION_ANTI_ADBLOCK_KILLER;
                    String secondaryRules = AdBlockCache.loadCachedRules(app, secondarySource);
                    AdBlockSubscription tertiarySource = FanboyCrumbsSource.SUBSCRIPTION_FANBOY_CRUMBS;
                    String tertiaryRules = AdBlockCache.loadCachedRules(app, tertiarySource);
                    AdBlockSubscription quaternarySource = EasyPrivacySource.SUBSCRIPTION_EASYPRIVACY;
                    String quaternaryRules = AdBlockCache.loadCachedRules(app, quaternarySource);
                    if (rules != null) {
                        // With a main list, all four texts are joined by joinNonBlank and loaded
                        // under the recorded origin.
                        AdBlockManager.loadRules(AdBlockManager.joinNonBlank(rules, secondaryRules, tertiaryRules, quaternaryRules), origin);
                    } else {
                        // Without a main list, only the base rule text stored under the lock above
                        // is loaded.
                        AdBlockManager.loadRules((String) AdBlockManager.baseRulesText.get(), "supplemental");
                    }
                    AdBlockSubscription mainSource = EasyListSource.SUBSCRIPTION_EASYLIST;
                    // Second pass: getCachedRules is asked for each subscription; a non-null
                    // result replaces the first-pass text, and a null one falls back to
                    // loadCachedRules, keeping the earlier value when that is null too.
                    String remoteMain = AdBlockCache.getCachedRules(app, mainSource);
                    String remoteSecondary = AdBlockCache.getCachedRules(app, secondarySource);
                    String remoteTertiary = AdBlockCache.getCachedRules(app, tertiarySource);
                    String remoteQuaternary = AdBlockCache.getCachedRules(app, quaternarySource);
                    if (remoteMain == null) {
                        String cached = AdBlockCache.loadCachedRules(app, mainSource);
                        if (cached != null) {
                            rules = cached;
                        }
                    } else {
                        rules = remoteMain;
                    }
                    if (remoteSecondary == null) {
                        String cached = AdBlockCache.loadCachedRules(app, secondarySource);
                        if (cached != null) {
                            secondaryRules = cached;
                        }
                    } else {
                        secondaryRules = remoteSecondary;
                    }
                    if (remoteTertiary == null) {
                        String cached = AdBlockCache.loadCachedRules(app, tertiarySource);
                        if (cached != null) {
                            tertiaryRules = cached;
                        }
                    } else {
                        tertiaryRules = remoteTertiary;
                    }
                    if (remoteQuaternary == null) {
                        String cached = AdBlockCache.loadCachedRules(app, quaternarySource);
                        if (cached != null) {
                            quaternaryRules = cached;
                        }
                    } else {
                        quaternaryRules = remoteQuaternary;
                    }
                    // The rules are reloaded as "remote" only when at least one of the four
                    // getCachedRules calls returned text; otherwise the first-pass load stands.
                    if (remoteMain != null || remoteSecondary != null || remoteTertiary != null || remoteQuaternary != null) {
                        if (rules != null) {
                            AdBlockManager.loadRules(AdBlockManager.joinNonBlank(rules, secondaryRules, tertiaryRules, quaternaryRules), "remote");
                        } else {
                            AdBlockManager.loadRules((String) AdBlockManager.baseRulesText.get(), "supplemental");
                        }
                    }
                    return;
                case 3:
                    // The clock actually stepped is the one held in the target's
                    // frameCallbackHolder.
                    AnimationClock animationClock = (AnimationClock) ((AnimationClock) this.target).frameCallbackHolder.value;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    ArrayList arrayList = animationClock.animations;
                    // uptimeMillis is the frame time stored on each animation; uptimeMillis2, read
                    // just after it, decides whether a delayed start has passed.
                    long uptimeMillis2 = SystemClock.uptimeMillis();
                    // Finished animations are nulled instead of removed inside this loop so the
                    // indices stay valid; the nulls are swept after the loop when isRunning is
                    // set.
                    for (int i = 0; i < arrayList.size(); i++) {
                        AnimatedValue animatedValue = (AnimatedValue) arrayList.get(i);
                        if (animatedValue != null) {
                            Long delayUntil = (Long) animationClock.delayedStartTimes.get(animatedValue);
                            if (delayUntil != null) {
                                // An animation whose start time is at or after now is skipped this
                                // frame; once that time has passed, its entry is dropped so it is
                                // not checked again.
                                if (delayUntil.longValue() >= uptimeMillis2) {
                                    continue;
                                }
                                animationClock.delayedStartTimes.remove(animatedValue);
                            }
                            long lastTime = animatedValue.lastUpdateTime;
                            // A lastUpdateTime of 0 marks the first frame: the time is recorded
                            // and the current value reported without stepping the spring.
                            if (lastTime == 0) {
                                animatedValue.lastUpdateTime = uptimeMillis;
                                animatedValue.notifyValue(animatedValue.value);
                            } else {
                                animatedValue.lastUpdateTime = uptimeMillis;
                                float speed = AnimationClock.getInstance().speed;
                                long frameTime;
                                // A speed of zero gives Integer.MAX_VALUE as the step length;
                                // otherwise elapsed time is divided by speed, so a 16 ms gap at
                                // speed 0.5 steps 32 ms.
                                if (speed == 0.0f) {
                                    frameTime = Integer.MAX_VALUE;
                                } else {
                                    frameTime = (long) ((uptimeMillis - lastTime) / speed);
                                }
                                boolean finished;
                                float pendingTarget = animatedValue.pendingTarget;
                                // A pending reset applies any pending target, jumps to the
                                // spring's final position with zero velocity and finishes at once.
                                if (animatedValue.pendingReset) {
                                    // Float.MAX_VALUE in pendingTarget means no retarget is
                                    // waiting.
                                    if (pendingTarget != Float.MAX_VALUE) {
                                        animatedValue.spring.finalPosition = (double) pendingTarget;
                                        animatedValue.pendingTarget = Float.MAX_VALUE;
                                    }
                                    animatedValue.value = (float) animatedValue.spring.finalPosition;
                                    animatedValue.velocity = 0.0f;
                                    animatedValue.pendingReset = false;
                                    finished = true;
                                } else {
                                    SpringAnimation springAnimation = animatedValue.spring;
                                    float newValue;
                                    // With a retarget waiting, the frame is split: half a step
                                    // toward the old final position, then the new target is set
                                    // and the second half steps on from that state, so 16 ms
                                    // becomes two 8 ms steps.
                                    if (pendingTarget != Float.MAX_VALUE) {
                                        long halfFrameTime = frameTime / 2;
                                        SpringState step = springAnimation.step(animatedValue.value, animatedValue.velocity, halfFrameTime);
                                        SpringAnimation retargeted = animatedValue.spring;
                                        retargeted.finalPosition = (double) animatedValue.pendingTarget;
                                        animatedValue.pendingTarget = Float.MAX_VALUE;
                                        SpringState step2 = retargeted.step(step.position, step.velocity, halfFrameTime);
                                        newValue = step2.position;
                                        animatedValue.value = newValue;
                                        animatedValue.velocity = step2.velocity;
                                    } else {
                                        SpringState step3 = springAnimation.step(animatedValue.value, animatedValue.velocity, frameTime);
                                        newValue = step3.position;
                                        animatedValue.value = newValue;
                                        animatedValue.velocity = step3.velocity;
                                    }
                                    // The value is clamped to plus or minus Float.MAX_VALUE, so a
                                    // step that overflows to infinity reports a finite value.
                                    float clampedValue = animatedValue.value = Math.min(animatedValue.value = Math.max(newValue, -3.4028235E38f), Float.MAX_VALUE);
                                    float currentVelocity = animatedValue.velocity;
                                    SpringAnimation currentSpring = animatedValue.spring;
                                    // The spring settles only when speed is below
                                    // velocityThreshold and distance to the final position is
                                    // below displacementThreshold; it then snaps exactly onto that
                                    // position with zero velocity.
                                    if (!(Math.abs(currentVelocity) < currentSpring.velocityThreshold) || !(Math.abs(clampedValue - (float) currentSpring.finalPosition) < currentSpring.displacementThreshold)) {
                                        finished = false;
                                    } else {
                                        animatedValue.value = (float) animatedValue.spring.finalPosition;
                                        animatedValue.velocity = 0.0f;
                                        finished = true;
                                    }
                                }
                                animatedValue.notifyValue(animatedValue.value = Math.max(Math.min(animatedValue.value, Float.MAX_VALUE), -3.4028235E38f));
                                // A finished animation stops running, loses any delayed entry, and
                                // has its slot in the shared clock's list nulled with isRunning
                                // set to request the sweep below.
                                if (finished) {
                                    ArrayList listeners = animatedValue.listeners;
                                    animatedValue.running = false;
                                    AnimationClock clock = AnimationClock.getInstance();
                                    clock.delayedStartTimes.remove(animatedValue);
                                    ArrayList clockAnimations = clock.animations;
                                    int indexOf = clockAnimations.indexOf(animatedValue);
                                    if (indexOf >= 0) {
                                        clockAnimations.set(indexOf, null);
                                        clock.isRunning = true;
                                    }
                                    // Resetting lastUpdateTime to 0 makes a later restart take the
                                    // first-frame branch again.
                                    animatedValue.lastUpdateTime = 0L;
                                    animatedValue.ended = false;
                                    for (int i2 = 0; i2 < listeners.size(); i2++) {
                                        if (listeners.get(i2) != null) {
                                            ProgressView progressView = ((ProgressHolder) listeners.get(i2)).view;
                                            // A drawable level of 10000 is the maximum Drawable
                                            // level, so only a fully completed progress drawable
                                            // acts here.
                                            if (progressView.getProgressDrawable() != null && progressView.getProgressDrawable().getLevel() == 10000) {
                                                Runnable showRunnable = progressView.showRunnable;
                                                // Visibility 0 is View.VISIBLE. A hidden view only
                                                // has its pending hideRunnable cancelled. A visible
                                                // one cancels showRunnable, then runs it now if
                                                // minDelay has passed since startTime, else posts it
                                                // for the rest: minDelay 500 with 200 elapsed posts
                                                // it 300 ms later.
                                                if (progressView.getVisibility() != 0) {
                                                    progressView.removeCallbacks(progressView.hideRunnable);
                                                } else {
                                                    progressView.removeCallbacks(showRunnable);
                                                    long elapsed = SystemClock.uptimeMillis() - progressView.startTime;
                                                    long minDelay = progressView.minDelay;
                                                    if (elapsed >= minDelay) {
                                                        showRunnable.run();
                                                    } else {
                                                        progressView.postDelayed(showRunnable, minDelay - elapsed);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Null listeners are removed from the end backwards so index
                                    // removals do not skip entries.
                                    for (int size = listeners.size() - 1; size >= 0; size--) {
                                        if (listeners.get(size) == null) {
                                            listeners.remove(size);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The sweep runs only after something set isRunning; on API 33 and above an
                    // empty list also unregisters the duration-scale listener and clears its
                    // holder.
                    if (animationClock.isRunning) {
                        for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
                            if (arrayList.get(size2) == null) {
                                arrayList.remove(size2);
                            }
                        }
                        if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                            EmptyHandler nextScheduler = animationClock.nextScheduler;
                            ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) nextScheduler.value);
                            nextScheduler.value = null;
                        }
                        animationClock.isRunning = false;
                    }
                    // While any animation remains, the clock's frameRunnable is posted for the
                    // next frame through the Choreographer held in scheduler.value.
                    if (arrayList.size() > 0) {
                        EmptyHandler scheduler = animationClock.scheduler;
                        DispatchRunnable frameRunnable = animationClock.frameRunnable;
                        ((Choreographer) scheduler.value).postFrameCallback(new FrameCallbackAdapter(frameRunnable));
                        return;
                    }
                    return;
                case 4:
                    CountDownLatchHolder countDownLatchHolder = (CountDownLatchHolder) this.target;
                    // Each run decrements pendingCount once unless closed. Exactly zero completes;
                    // below zero stores an IllegalStateException as failure, so with a count of 1
                    // the first run completes and a second run gives -1. The nested lock is
                    // reentrant.
                    synchronized (countDownLatchHolder.lock) {
                        if (!countDownLatchHolder.closed) {
                            long remaining = countDownLatchHolder.pendingCount - 1;
                            countDownLatchHolder.pendingCount = remaining;
                            if (remaining <= 0) {
                                if (remaining < 0) {
                                    IllegalStateException illegalStateException = new IllegalStateException();
                                    synchronized (countDownLatchHolder.lock) {
                                        countDownLatchHolder.failure = illegalStateException;
                                    }
                                } else {
                                    countDownLatchHolder.complete();
                                }
                            }
                        }
                    }
                    return;
                case 5:
                    ReceiverRegistration receiverUnregisterHolder = (ReceiverRegistration) this.target;
                    ((Context) receiverUnregisterHolder.context).unregisterReceiver((ScreenReceiver) receiverUnregisterHolder.receiver);
                    return;
                case 6:
                    ScreenReceiver screenReceiver = (ScreenReceiver) this.target;
                    if (screenReceiver.state.enabled) {
                        // applyState(3, false) runs only while the receiver's state is enabled.
                        screenReceiver.owner.controller.applyState(3, false);
                        return;
                    }
                    return;
                case 7:
                    ThreadUtils.shutdown(((ScheduledWork) this.target).task);
                    return;
                case 8:
                    ((ReleaseCallback) this.target).dispatch(-1, new ExceptionThrower(8));
                    return;
                case 9:
                    ((Invokable) this.target).invoke();
                    return;
                case 10:
                    ThreadUtils.shutdown(((BackgroundWork) this.target).task);
                    return;
                case 11:
                    DataStoreState dataStore = (DataStoreState) this.target;
                    CoroutineRunner.run(new StoreUpdateBlock(dataStore, null, 2));
                    return;
                case 12:
                    Runnable task = (Runnable) this.target;
                    // The calling thread's priority is set to -3 before the task runs and is not
                    // restored when it returns.
                    android.os.Process.setThreadPriority(-3);
                    task.run();
                    return;
                case 13:
                    ((CarouselLayoutManager) this.target).setCarouselAlignment(((CarouselLayoutManager) this.target).getCarouselAlignment());
                    return;
                case 14:
                    ChatGptActivity chatGptActivity = (ChatGptActivity) this.target;
                    // The scheduled flag is cleared first, so a new scroll can be scheduled even
                    // when this one is skipped for a finishing or destroyed activity.
                    chatGptActivity.setScrollScheduled(false);
                    if (!chatGptActivity.isFinishing() && !chatGptActivity.isDestroyed()) {
                        chatGptActivity.scrollToBottom(true);
                        return;
                    }
                    return;
                case 15:
                    ((PlayerController) this.target).update(true);
                    return;
                case 16:
                    PendingRunnable pendingRunnable = (PendingRunnable) this.target;
                    Runnable pending = pendingRunnable.runnable;
                    if (pending != null) {
                        pending.run();
                        // The runnable is cleared only after it returns; if it throws, the field
                        // keeps it.
                        pendingRunnable.runnable = null;
                        return;
                    }
                    return;
                case 17:
                    NotificationHelper.refresh((NotificationHelper) this.target);
                    return;
                case 18:
                    EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                    eventDispatcher.sendEvent(eventDispatcher.createEventTime(), 1028, new AnalyticsEvent(29));
                    eventDispatcher.listeners.release();
                    return;
                case 19:
                    RefreshTimer sessionTimer = (RefreshTimer) this.target;
                    // 300000 ms is five minutes; once reached, the owner's state is flagged
                    // refreshPending and the timer restarts from 0.
                    if (sessionTimer.elapsedMillis >= 300000) {
                        ((PlayerState) sessionTimer.owner.value).refreshPending = true;
                        sessionTimer.elapsedMillis = 0L;
                        return;
                    }
                    return;
                case 20:
                    ReleasableEntry entry = (ReleasableEntry) this.target;
                    // The released flag makes a second run a no-op, so the listener hears the key
                    // once and the entry is removed from its owner once.
                    if (!entry.released) {
                        ReleaseListener listener = entry.listener;
                        if (listener != null) {
                            listener.onRelease(entry.key);
                        }
                        entry.owner.entries.remove(entry);
                        entry.released = true;
                    }
                    return;
                case 21:
                    ((CompletionCallback) this.target).complete(null);
                    return;
                case 22:
                    ((ClosableResource) this.target).close();
                    return;
                case 23:
                    DefaultPositionManager defaultPositionManager = (DefaultPositionManager) this.target;
                    // The manager is marked invalidated before refresh is called; kind 27 performs
                    // the same steps.
                    defaultPositionManager.invalidated = true;
                    defaultPositionManager.refresh();
                    return;
                case 24:
                    ((ListenerHolder) this.target).listeners.release();
                    return;
                case 25:
                    DiscoverActivity discoverActivity = (DiscoverActivity) this.target;
                    DiscoverActivityBinding discoverActivityBinding = discoverActivity.binding;
                    if (discoverActivityBinding != null) {
                        RecyclerView.LayoutManager layoutManager = discoverActivityBinding.recyclerArticles.getLayoutManager();
                        // Articles load only when the list uses a LinearLayoutManager or a
                        // subclass of it; any other layout manager does nothing.
                        if (!(layoutManager instanceof LinearLayoutManager)) {
                            layoutManager = null;
                        }
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        if (linearLayoutManager != null) {
                            discoverActivity.loadVisibleArticles(linearLayoutManager);
                            return;
                        }
                        return;
                    }
                    // A null binding is reported through throwUninitialized; the throw null after
                    // it makes the case end in a throw even if that call returns.
                    NullChecks.throwUninitialized("binding");
                    throw null;
                case 26:
                    PopupController popupController = (PopupController) this.target;
                    boolean isPopupShowing = popupController.autoCompleteView.isPopupShowing();
                    // onPopupStateChanged runs before popupShowing is updated, so during the call
                    // the field still holds the previous state.
                    popupController.onPopupStateChanged(isPopupShowing);
                    popupController.popupShowing = isPopupShowing;
                    return;
                case 27:
                    DefaultPositionManager scrollController = (DefaultPositionManager) this.target;
                    scrollController.invalidated = true;
                    scrollController.refresh();
                    return;
                case 28:
                    // Every subscriber in the map is released; a null map does nothing.
                    AbstractMap abstractMap = (SubscriptionHolder) ((EventSource) this.target).subscribers;
                    if (abstractMap != null) {
                        for (Subscriber subscriber : (Collection<Subscriber>) abstractMap.values()) {
                            subscriber.release();
                        }
                        return;
                    }
                    return;
                default:
                    AudioSessionTask audioSessionTask = (AudioSessionTask) this.target;
                    AudioSessionHolder audioSessionHolder = audioSessionTask.audioSession;
                    int generateAudioSessionId = AudioManagerProvider.get(audioSessionTask.context).generateAudioSessionId();
                    // A result of -1, which AudioManager uses for failure, is stored as 0; the id
                    // is stored even when the update is not posted.
                    Integer number = Integer.valueOf(generateAudioSessionId == -1 ? 0 : generateAudioSessionId);
                    audioSessionHolder.audioSessionId = number;
                    SessionUpdateTask sessionUpdateTask = new SessionUpdateTask(audioSessionHolder, number, 0);
                    MainThreadHandler mainThreadHandler = (MainThreadHandler) audioSessionHolder.eventHandler;
                    // The update is posted only while the handler's looper thread is alive;
                    // otherwise it is dropped.
                    if (mainThreadHandler.handler.getLooper().getThread().isAlive()) {
                        mainThreadHandler.post(sessionUpdateTask);
                        return;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw never completes; it only gives the compiler
            // a statement that ends the catch.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the dispatched calls unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
