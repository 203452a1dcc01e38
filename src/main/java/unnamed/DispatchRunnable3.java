/*
 * Packs one of three deferred actions into a single Runnable. They are refreshing a browser
 * activity's toolbar, progress and tab views for a tab; notifying a media controller of a
 * notification dismissal and then finishing its queued task; or persisting a crash-reporting
 * event. Each constructor fixes variant and fills target, firstArg, secondArg and flag. run casts
 * those fields back to the types that constructor took, so variant and field contents must always
 * be set together.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.view.View;
import android.webkit.WebView;

import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.Futures;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.metadata.EventMetadata;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import dev.qki.browser.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable3
        implements Runnable {
    /**
     * Selects the branch in run: 0 comes from the browser constructor and 1 from the session
     * constructor, and any other value, including the 2 set by the crash-report constructor, goes
     * to the persist branch.
     */
    public final int variant;

    public final Object firstArg;

    public final boolean flag;

    public final Object secondArg;

    public final Object target;

    /**
     * Variant 2: run passes event, metadata and z unchanged to persistEvent on the coordinator.
     */
    public DispatchRunnable3(
            SessionReportingCoordinator sessionReportingCoordinator,
            CrashlyticsReport.Session.Event event,
            EventMetadata eventMetadata,
            boolean z) {
        this.variant = 2;
        this.target = sessionReportingCoordinator;
        this.firstArg = event;
        this.secondArg = eventMetadata;
        this.flag = z;
    }

    /**
     * Variant 1: z decides whether the dismissal command is sent before runnable runs and the
     * controller's task is completed.
     */
    public DispatchRunnable3(SessionHost sessionHost, boolean z, KeyEventInfo controller, Runnable runnable) {
        this.variant = 1;
        this.target = sessionHost;
        this.flag = z;
        this.firstArg = controller;
        this.secondArg = runnable;
    }

    /**
     * Variant 0: z asks for find-in-page to be hidden and also allows the progress bar to be shown
     * later in run. url may be null, in which case tab.url is used instead.
     */
    public DispatchRunnable3(boolean z, MainActivity activity, String url, BrowserTab tab) {
        this.variant = 0;
        this.flag = z;
        this.target = activity;
        this.firstArg = url;
        this.secondArg = tab;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                // Updates the address bar, title and progress views for the given tab.
                MainActivity activity = (MainActivity) this.target;
                String url = (String) this.firstArg;
                BrowserTab tab = (BrowserTab) this.secondArg;
                if (this.flag) {
                    int i = MainActivity.DEFAULT_FLAG;
                    activity.hideFindInPage();
                }

                // The text fields are rewritten only when no page load is in progress, neither URL
                // field has focus, and neither the alternate view nor the home page is showing.
                // This avoids overwriting text the user is editing.
                if (!activity.pageLoading) {
                    ActivityMainBinding activityMainBinding = activity.binding;
                    // binding is a late-initialised property: the Intrinsics call throws
                    // UninitializedPropertyAccessException while it is null, so the following
                    // throw null is not reached. The same guard repeats before each binding and
                    // session access below.
                    if (activityMainBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    if (!activityMainBinding.urlBar.isFocused()) {
                        ActivityMainBinding activityMainBinding1 = activity.binding;
                        if (activityMainBinding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        if (!activityMainBinding1.urlInput.isFocused() && !activity.altViewShown && !activity.showingHome) {
                            ActivityMainBinding activityMainBinding3 = activity.binding;
                            if (activityMainBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // A null url falls back to the tab's stored url, here and for the bar
                            // and the title below.
                            activityMainBinding3.urlInput.setText(url == null ? tab.url : url);

                            ActivityMainBinding activityMainBinding4 = activity.binding;
                            if (activityMainBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityMainBinding4.urlBar.setText(url == null ? tab.url : url);

                            ActivityMainBinding activityMainBinding5 = activity.binding;
                            if (activityMainBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityMainBinding5.titleText.setText(activity.tabTitle(tab, url == null ? tab.url : url));
                        }
                    }
                }
                // On the home page there is no page progress, so the bar is hidden and any
                // pull-to-refresh spinner is stopped.
                if (activity.showingHome) {
                    ActivityMainBinding activityMainBinding6 = activity.binding;
                    if (activityMainBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMainBinding6.progressBar.setVisibility(View.GONE);

                    ActivityMainBinding activityMainBinding7 = activity.binding;
                    if (activityMainBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMainBinding7.swipeRefresh.setRefreshing(false);
                } else {
                    TabStore session = activity.session;
                    if (session == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("session");
                        throw null;
                    }
                    // Progress views track only the visible tab. Updates for background tabs skip
                    // this block, as does the case where currentWebView returns null.
                    if (session.currentTab().id.equals(tab.id)) {
                        WebView webView = activity.currentWebView();
                        if (webView != null) {
                            if (this.flag && tab.isLoading) {
                                ActivityMainBinding activityMainBinding8 = activity.binding;
                                if (activityMainBinding8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                activityMainBinding8.progressBar.setVisibility(View.VISIBLE);

                                ActivityMainBinding activityMainBinding9 = activity.binding;
                                if (activityMainBinding9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // Clamped to 0..99 so the bar never looks full while the tab still
                                // reports loading; a WebView progress of 100 shows as 99.
                                activityMainBinding9.progressBar.setProgress(ClampUtil.clamp(webView.getProgress(), 0, 99));
                            } else {
                                // Reached when flag is false or the tab has stopped loading: the
                                // bar is reset to 0 and hidden, and refreshing is stopped.
                                ActivityMainBinding activityMainBinding10 = activity.binding;
                                if (activityMainBinding10 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                activityMainBinding10.progressBar.setProgress(0);

                                ActivityMainBinding activityMainBinding11 = activity.binding;
                                if (activityMainBinding11 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                activityMainBinding11.progressBar.setVisibility(View.GONE);

                                ActivityMainBinding activityMainBinding12 = activity.binding;
                                if (activityMainBinding12 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                activityMainBinding12.swipeRefresh.setRefreshing(false);
                            }
                        }
                    }
                }

                // These run after every branch above, including for background tabs. The thumbnail
                // is skipped on the home page.
                activity.updateNavButtons();
                activity.updateTabCount();
                if (!activity.showingHome) {
                    activity.setTabThumbnail(tab);
                }
                activity.updateRefreshEnabled();
                return;
            }
            case 1: {
                SessionHost host = (SessionHost) this.target;
                KeyEventInfo controller = (KeyEventInfo) this.firstArg;
                final Runnable runnable = (Runnable) this.secondArg;
                final SessionStub sessionStub = host.sessionStub;
                dismiss: {
                    if (this.flag) {
                        SessionCommand command = new SessionCommand("androidx.media3.session.NOTIFICATION_DISMISSED_EVENT_KEY", Bundle.EMPTY);
                        try {
                            int sequence = 0;
                            if (false) {
                                throw (DeadObjectException) null;
                            }
                            // A controller with a sequence counter gets a fresh sequence number
                            // for the command. Without one, the sequence stays 0.
                            SequenceCounter sequencer = sessionStub.controllers.sequenceCounterFor(controller);
                            if (sequencer != null) {
                                sequence = sequencer.obtain(SessionHost.DEFAULT_RESULT).sequence;
                            } else {
                                // For an unconnected controller with no counter nothing is sent,
                                // and break dismiss jumps straight to running runnable and
                                // completing the task, so those still happen.
                                if (!host.isConnected(controller)) {
                                    Futures.immediateFuture(new SessionResult(-100));
                                    break dismiss;
                                }
                                Futures.immediateFuture(new SessionResult(0));
                            }

                            // If the controller has no callback, the command is skipped without
                            // error.
                            final ControllerCallback callback = (ControllerCallback) controller.callbackHolder;
                            if (callback != null) {
                                callback.sendCustomCommand(sequence, command);
                            }
                        } catch (DeadObjectException ex) {
                            // DeadObjectException is caught before its parent RemoteException, so
                            // a dead controller is removed from the session's list while other
                            // remote failures are only logged below.
                            sessionStub.controllers.removeController(controller);
                            Futures.immediateFuture(new SessionResult(-100));
                        } catch (RemoteException ex) {
                            LogUtil.log("MediaSessionImpl", "Exception in " + controller, ex);
                            Futures.immediateFuture(new SessionResult(-1));
                        }
                    }
                }
                // runnable runs before completeTask. Both run whether the command was sent,
                // skipped, or failed with a RemoteException.
                runnable.run();
                sessionStub.controllers.completeTask(controller);
                return;
            }
            // Persists the crash event for variant 2 and for any value other than 0 or 1.
            default:
                ((SessionReportingCoordinator) this.target).persistEvent(
                        (CrashlyticsReport.Session.Event) this.firstArg, (EventMetadata) this.secondArg, this.flag);
                return;
        }
    }
}
