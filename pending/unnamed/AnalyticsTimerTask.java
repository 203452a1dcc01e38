/*
 * Runnable that does one of two analytics actions, picked by kind. Kind 0 stores durationMs as the
 * session timeout and logs it. Any other kind resets analytics state in order: the owner, session
 * service and timer, data store, session preferences, fetch task manager and event tracker. Each
 * is reached through the AppAnalytics held in owner.host. The inverse of isEnabled is read before
 * the resets and written back at the end.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class AnalyticsTimerTask implements Runnable {
    public final int kind; public final long durationMs; public final TaskOwner owner;
    public AnalyticsTimerTask(final TaskOwner owner, final long durationMs, final int kind) {
    // The switch stores kind as its selector. Every kind except 1 requires a non-null owner and
    // throws NullPointerException otherwise, while kind 1 keeps whatever owner is given.
    switch (this.kind = kind) {
            default -> {
                this.durationMs = durationMs;
                this.owner = Objects.requireNonNull(owner);
            }
            case 1 -> {
                this.owner = owner;
                this.durationMs = durationMs;
            }
    }
  }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                final AppAnalytics lAppAnalytics = (AppAnalytics) owner.host;
                final SessionPrefs lPrefs = lAppAnalytics.sessionPrefs;
                AppAnalytics.checkPrefs(lPrefs);
                lPrefs.sessionTimeout.set(durationMs);
                final AnalyticsLogger lLogger = lAppAnalytics.logger;
                AppAnalytics.checkLogger(lLogger);
                lLogger.debug.logDuration(
                        durationMs,
                        "Session timeout duration set"
                );
            }
            default -> {
                owner.reset();
                owner.clear();
                final AppAnalytics lAppAnalytics = (AppAnalytics) owner.host;
                final AnalyticsLogger lLogger = lAppAnalytics.logger;
                AppAnalytics.checkLogger(lLogger);
                lLogger.debug.log("Resetting analytics data (FE)");
                final SessionService lService = lAppAnalytics.service;
                AppAnalytics.checkService(lService);
                lService.reset();
                // The timer's pending task is cancelled and its host's clock is dereferenced,
                // which throws NullPointerException if absent. Both the start and last times then
                // restart at the current elapsed realtime.
                final SessionTimer lTimer = lService.timer;
                ((ScheduledTask) lTimer.task).cancel();
                ((AppAnalytics) ((SessionService) lTimer.owner).host).clock.getClass();
                lTimer.lastTime = lTimer.startTime = SystemClock.elapsedRealtime();
                lAppAnalytics.getDataStore().resetAnalyticsData();
                // This is captured before the preference and fetch resets, so prefs and
                // owner.lastEnabled get the state from the start of the reset.
                final boolean lEnabled = !lAppAnalytics.isEnabled();
                final SessionPrefs lPrefs = lAppAnalytics.sessionPrefs;
                AppAnalytics.checkPrefs(lPrefs);
                // In this branch the constructor's long is stored as the session start, not as a
                // timeout.
                lPrefs.sessionStart.set(durationMs);
                final AppAnalytics lPrefsHost = (AppAnalytics) lPrefs.host;
                final SessionPrefs lHostPrefs = lPrefsHost.sessionPrefs;
                AppAnalytics.checkPrefs(lHostPrefs);
                // The token is cleared only when the host's prefs hold a non-empty one.
                if (!TextUtils.isEmpty(lHostPrefs.token.get())) {
                    lPrefs.token.set(null);
                }
                lPrefs.sessionCount.set(0L);
                lPrefs.eventCount.set(0L);
                // The enabled flag is rewritten only when the host config reports disabled.
                if (!lPrefsHost.config.isEnabled())
                    lPrefs.setEnabled(lEnabled);
                lPrefs.userId.set(null);
                lPrefs.deviceId.set(0L);
                lPrefs.consent.set(null);
                final FetchTaskManager lFetchTaskManager=lAppAnalytics.getFetchTaskManager();
                lFetchTaskManager.reset();
                lFetchTaskManager.clear();
                // Task info is taken before clearData runs and is handed to the deferred task
                // queued below.
                final TaskInfo lTaskInfo = lFetchTaskManager.getTaskInfo(false);
                lFetchTaskManager.clearData();
                ((AppAnalytics) lFetchTaskManager.host).getMetrics().flush();
                lFetchTaskManager.addTask(new DeferredTask2(
                        lFetchTaskManager,
                        lTaskInfo,
                        16,
                        false
                ));
                AppAnalytics.checkService(lService);
                lService.eventTracker.reset();
                owner.lastEnabled = lEnabled;
                lAppAnalytics.getFetchTaskManager().finish(new AtomicReference<>());
            }
        }
  }
}
